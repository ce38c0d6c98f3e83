/*
 * status and statusRequired default to false; versionCodeRequired defaults to an empty list.
 */
package com.example.chatgpt.data.dto.config

data class PushUpdate(
    val status: Boolean = false,
    val statusRequired: Boolean = false,
    val versionCodeRequired: List<Int> = emptyList(),
)
