/*
 * Binds ErrorMapper to ErrorMapperSource and ErrorManager to ErrorUseCase as singletons in the
 * application component. Code asks for the interfaces, and every request within the app gets the
 * same implementation instance.
 */
package com.example.chatgpt.di

import com.example.chatgpt.data.error.mapper.ErrorMapper
import com.example.chatgpt.data.error.mapper.ErrorMapperSource
import com.example.chatgpt.usecase.errors.ErrorManager
import com.example.chatgpt.usecase.errors.ErrorUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ErrorModule {

    @Binds
    @Singleton
    abstract fun provideErrorMapper(
        mapper: ErrorMapper
    ): ErrorMapperSource

    @Binds
    @Singleton
    abstract fun provideErrorFactoryImpl(
        factory: ErrorManager
    ): ErrorUseCase
}
