/*
 * Binds DataRepository as the single app-wide DataRepositorySource, so injecting the interface
 * yields that one instance. For this to work, Hilt must be able to construct DataRepository
 * itself.
 */
package com.example.chatgpt.di

import com.example.chatgpt.data.DataRepository
import com.example.chatgpt.data.DataRepositorySource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    @Binds
    @Singleton
    abstract fun provideDataRepository(
        repository: DataRepository
    ): DataRepositorySource
}
