/*
 * Fetches ResponseStyle data from video/type, sending the given version as a query parameter.
 */
package com.example.chatgpt.data.remote.service

import com.example.chatgpt.data.dto.response.ResponseStyle
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StyleService {

    @GET("video/type")
    suspend fun fetchStyle(
        @Query("version") version: String,
    ): Response<ResponseStyle>
}
