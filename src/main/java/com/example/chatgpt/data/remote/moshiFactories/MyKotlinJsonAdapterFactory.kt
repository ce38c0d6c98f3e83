package com.example.chatgpt.data.remote.moshiFactories

/**
 * Moshi's reflective adapter for Kotlin classes (moshi-kotlin).
 */
typealias MyKotlinJsonAdapterFactory = com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
