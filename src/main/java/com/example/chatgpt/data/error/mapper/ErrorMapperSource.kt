/*
 * Maps error ids to message strings, either one id at a time or as the whole map.
 */
package com.example.chatgpt.data.error.mapper

interface ErrorMapperSource {
    fun getErrorString(errorId: Int): String
    fun getErrorsMap(): Map<Int, String>
}
