package com.example.chatgpt.data.dto.music

/**
 * An empty id marks an ad row in the music list.
 */
data class MusicModel(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val thumb: String = "",
    val url: String = "",
)
