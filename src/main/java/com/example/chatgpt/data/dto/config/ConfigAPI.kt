package com.example.chatgpt.data.dto.config

/**
 * Remote "config_api_style" entry: the style code sent to the server for a style id.
 */
data class ConfigAPI(val id: Int = 0, val value: String = "")
