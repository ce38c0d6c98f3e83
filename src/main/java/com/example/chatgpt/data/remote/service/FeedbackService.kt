/*
 * Sends user feedback as a GET to like, carrying the like flag and the text as query parameters.
 */
package com.example.chatgpt.data.remote.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedbackService {

    @GET("like")
    suspend fun postSubmit(
        @Query("like") like: Boolean,
        @Query("text") text: String
    ): Response<ResponseBody>
}
