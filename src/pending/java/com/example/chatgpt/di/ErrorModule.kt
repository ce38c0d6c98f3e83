package com.example.chatgpt.di

import com.example.chatgpt.data.error.mapper.ErrorMapper
import com.example.chatgpt.data.error.mapper.ErrorMapperSource
import com.example.chatgpt.usecase.errors.ErrorManager
import com.example.chatgpt.usecase.errors.ErrorUseCase
import javax.inject.Singleton

abstract class ErrorModule {

    /**
     * Only interface-to-implementation mappings; nothing is constructed in this module.
     */
    @Singleton
    abstract fun provideErrorMapper(
        mapper: ErrorMapper
    ): ErrorMapperSource

    /**
     * ErrorUseCase consumers receive ErrorManager.
     */
    @Singleton
    abstract fun provideErrorFactoryImpl(
        factory: ErrorManager
    ): ErrorUseCase
}
