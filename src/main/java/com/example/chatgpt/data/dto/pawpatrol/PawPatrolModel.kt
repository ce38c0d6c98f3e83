/*
 * Holds image_url, the generated image that GenImageSuccessStep loads; it defaults to empty.
 */
package com.example.chatgpt.data.dto.pawpatrol

data class PawPatrolModel(val image_url: String = "")
