package com.example.chatgpt.data.dto.config

/**
 * Remote "config_limit": free uses (max) and whether the uses badge and its number show.
 */
data class ConfigLimit(
    val max: Int = 3,
    val status: Boolean = true,
    val status_text: Boolean = true,
)
