/*
 * Hilt module that provides app-wide singletons: a LocalData built on the application context,
 * Dispatchers.IO as the injected CoroutineContext, and NetworkStatusImpl as the NetworkStatus
 * implementation.
 */
package com.example.chatgpt.di

import android.content.Context
import com.example.chatgpt.data.local.LocalData
import kotlinx.coroutines.Dispatchers
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import app.media.NetworkStatus
import network.NetworkStatusImpl

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideLocalRepository(
        @ApplicationContext context: Context
    ): LocalData = LocalData(context)

    /**
     * Any class that injects a plain CoroutineContext receives the IO dispatcher, so that work
     * runs off the main thread.
     */
    @Provides
    @Singleton
    fun provideCoroutineContext(): CoroutineContext =
        Dispatchers.IO

    @Provides
    @Singleton
    fun provideNetworkConnectivity(
        @ApplicationContext context: Context
    ): NetworkStatus = NetworkStatusImpl(context)
}
