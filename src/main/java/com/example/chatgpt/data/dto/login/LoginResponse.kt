/*
 * Login reply holding the account id, first and last names, a postal address in parts, and the
 * email.
 */
package com.example.chatgpt.data.dto.login

data class LoginResponse(
    val id: String,
    val firstName: String,
    val lastName: String,
    val street: String,
    val streetNo: String,
    val zip: String,
    val city: String,
    val country: String,
    val email: String,
)
