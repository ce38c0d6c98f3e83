/*
 * Requests a token by posting a raw request body built by the caller to v2.0/token, parsed into a
 * TokenResponse.
 */
package com.example.chatgpt.data.remote.service

import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface GetTokenService {

    @POST("v2.0/token")
    suspend fun genToken(
        @Body api: RequestBody
    ): Response<TokenResponse>
}
