/*
 * Token reply with access_token, an empty string by default.
 */
package com.example.chatgpt.data.dto.pawpatrol

data class TokenResponse(val access_token: String = "")
