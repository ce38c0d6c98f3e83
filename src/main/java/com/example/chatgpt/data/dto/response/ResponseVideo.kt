/*
 * Reply wrapper whose data field carries the VideoModel list, empty by default.
 */
package com.example.chatgpt.data.dto.response

import com.example.chatgpt.data.dto.video.VideoModel

data class ResponseVideo(val data: List<VideoModel> = emptyList())
