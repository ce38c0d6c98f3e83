/*
 * Reports an error as a GET to error, with output and input sizes, a time value and a version as
 * query parameters. The body is returned unparsed.
 */
package com.example.chatgpt.data.remote.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TrackingErrorService {

    @GET("error")
    suspend fun trackingError(
        @Query("size_out") sizeOut: Int,
        @Query("size_in") sizeIn: Int,
        @Query("time") time: Int,
        @Query("version") version: String,
    ): Response<ResponseBody>
}
