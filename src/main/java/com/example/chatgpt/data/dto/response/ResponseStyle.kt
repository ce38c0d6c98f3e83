/*
 * Reply wrapper whose data field carries the VideoType list, empty by default.
 */
package com.example.chatgpt.data.dto.response

import com.example.chatgpt.data.dto.video.VideoType

data class ResponseStyle(val data: List<VideoType> = emptyList())
