/*
 * A Moshi factory: for primitive, boxed primitive or String types requested with no qualifier
 * annotations, it returns the adapter from a default Moshi instance. For anything else it returns
 * null, so Moshi asks the next factory.
 */
package com.example.chatgpt.data.remote.moshiFactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Serves Moshi's built-in adapters for primitives, their boxes and String ahead of the
 * reflective factory.
 */
object MyStandardJsonAdapters {
    private val standard = Moshi.Builder().build()
    private val types = setOf(
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
        Byte::class.javaPrimitiveType, Byte::class.javaObjectType,
        Char::class.javaPrimitiveType, Char::class.javaObjectType,
        Double::class.javaPrimitiveType, Double::class.javaObjectType,
        Float::class.javaPrimitiveType, Float::class.javaObjectType,
        Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Long::class.javaPrimitiveType, Long::class.javaObjectType,
        Short::class.javaPrimitiveType, Short::class.javaObjectType,
        String::class.java,
    )

    /**
     * Example: java.lang.Integer with no annotations gets the standard adapter, while the same
     * type with a qualifier gets null.
     */
    @JvmField
    val FACTORY = JsonAdapter.Factory { type, annotations, _ ->
        if (annotations.isEmpty() && type in types) standard.adapter<Any>(type) else null
    }
}
