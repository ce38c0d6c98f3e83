/*
 * Email and password pair, both required non-null strings.
 */
package com.example.chatgpt.data.dto.login

data class LoginRequest(val email: String, val password: String)
