package com.example.chatgpt.di

import com.example.chatgpt.data.DataRepository
import com.example.chatgpt.data.DataRepositorySource
import javax.inject.Singleton

abstract class DataModule {

    /**
     * Abstract: maps DataRepositorySource to DataRepository without building it here.
     */
    @Singleton
    abstract fun provideDataRepository(
        respository: DataRepository
    ): DataRepositorySource
}
