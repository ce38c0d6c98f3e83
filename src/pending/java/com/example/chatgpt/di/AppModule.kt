package com.example.chatgpt.di

import android.content.Context
import com.example.chatgpt.data.local.LocalData
import coroutines.DispatcherProvider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import app.media.NetworkStatus
import network.NetworkStatusImpl

class AppModule {

    @Singleton
    fun provideLocalRepository(
        context: Context
    ): LocalData = LocalData(context)

    /**
     * Dispatcher choice lives here, so the coroutine context can be changed in one place.
     */
    @Singleton
    fun provideCoroutineContext(): CoroutineContext =
        DispatcherProvider.coroutineContext()

    /**
     * Callers see only NetworkStatus, so NetworkStatusImpl can be swapped here alone.
     */
    @Singleton
    fun provideNetworkConnectivity(
        context: Context
    ): NetworkStatus = NetworkStatusImpl(context)
}
