/*
 * Fetches ResponseVideo data from video, sending the version as a query parameter. The wrapping
 * Response exposes the HTTP status.
 */
package com.example.chatgpt.data.remote.service

import com.example.chatgpt.data.dto.response.ResponseVideo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {

    @GET("video")
    suspend fun fetchVideo(
        @Query("version") version: String,
    ): Response<ResponseVideo>
}
