package com.example.chatgpt.data.remote

import com.example.chatgpt.data.remote.moshiFactories.MyStandardJsonAdapters
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import config.ServerConfig

/**
 * This singleton class is responsible for generating all the interfaces need to call the APIs,
 * and provide additional information like MOSHI Json Converter,#BaseURL for all other retrofit interfaces.
 * And help in dependency injection.
 */
@Singleton
class ServiceGenerator @Inject constructor() {
    private val okHttpBuilder = OkHttpClient.Builder()
    private var retrofit: Retrofit
    private var headerInterceptor: Interceptor = Interceptor { chain ->
        val original: Request = chain.request()
        val builder = original.newBuilder()
            // A body's own type (e.g. multipart) is kept; the JSON type only fills in where none is set.
            .apply { if (original.header("Content-Type") == null) addHeader("Content-Type", "application/json") }
            .addHeader("Accept", "application/json")
            .method(original.method, original.body)
        val request: Request = builder.build()
        chain.proceed(request)
    }

    private fun getLogger(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
    }

    private val moshi: Moshi
        /**
         * Its Moshi - Android Json Parser.
         *
         * @return [Moshi]
         */
        get() = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(MyStandardJsonAdapters.FACTORY)
            .build()

    /**
     * Its the service that call the APIs.
     *
     * @param serviceClass the service interface
     * @return the service implementation
     */
    fun <S> createService(
        serviceClass: Class<S>
    ): S {
        return retrofit.create(serviceClass)
    }

    /**
     * Its the service that call the APIs on the [ServerConfig] base url.
     *
     * @param serviceClass the service interface
     * @return the service implementation
     */
    fun <S> createServiceSource(
        serviceClass: Class<S>
    ): S {
        val client = okHttpBuilder.build()
        val builderSource = Retrofit.Builder()
            .baseUrl(System.getProperty("app.server.url") ?: ServerConfig.baseUrl())
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        return builderSource.create(serviceClass)
    }

    init {
        // this adds a handler to put all the default headers we need.
        okHttpBuilder.addNetworkInterceptor(headerInterceptor)
        // this adds a logging interceptor.
        okHttpBuilder.addInterceptor(getLogger())
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS)
        okHttpBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))

        val client = okHttpBuilder.build()

        // this create the retrofit builder to be used by the APIs.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("app.server.url") ?: "http://203.0.113.10:8005/api/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
