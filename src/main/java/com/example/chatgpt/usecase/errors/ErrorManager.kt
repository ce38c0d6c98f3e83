package com.example.chatgpt.usecase.errors

import com.example.chatgpt.data.error.mapper.ErrorMapper
import javax.inject.Inject

/**
 * Turns a Resource error code into its message; unknown codes give the network error text.
 */
class ErrorManager @Inject constructor(private val errorMapper: ErrorMapper) : ErrorUseCase {
    override fun getError(errorCode: Int): String = errorMapper.getErrorsMap().getValue(errorCode)
}
