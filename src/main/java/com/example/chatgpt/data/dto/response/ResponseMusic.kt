/*
 * Reply wrapper whose data field carries the music list, empty by default.
 */
package com.example.chatgpt.data.dto.response

import com.example.chatgpt.data.dto.music.MusicModel

data class ResponseMusic(val data: List<MusicModel> = emptyList())
