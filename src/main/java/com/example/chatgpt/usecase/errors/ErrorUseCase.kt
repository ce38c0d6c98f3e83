/*
 * The contract for turning an error code into its message text; ErrorManager implements it.
 */
package com.example.chatgpt.usecase.errors

interface ErrorUseCase {
    fun getError(errorCode: Int): String
}
