package com.example.chatgpt.data.remote

import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseUploadFile
import com.example.chatgpt.data.dto.response.ResponseVideo
import java.io.File
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * This interface is contains all the supported services to the app.
 */
interface RemoteDataSource {

    suspend fun fetchVideo(version: String): Resource<ResponseVideo>
    suspend fun postSubmit(isLike: Boolean, content: String): Resource<ResponseBody>
    suspend fun trackingError(
        errorType: Int,
        jobId: Int,
        type: Int,
        message: String
    ): Resource<ResponseBody>

    /**
     * This service is for fetching the styles of an API version.
     * This service accept [String] parameters.
     * 1- [version] the API version to fetch the styles of from the server.
     */
    suspend fun fetchStyle(version: String): Resource<ResponseStyle>

    /**
     * This service is for fetching Music.
     */
    suspend fun fetchMusic(): Resource<ResponseMusic>

    /**
     * This service is for uploading the image in the App server.
     * This service accept [String],[String],[File],[String],[Boolean] parameters.
     * 1- [token] the User token.
     * 2- [version] The API version.
     * 3- [file] The file itself.
     * 4- [style] the style code.
     */
    suspend fun uploadFile(
        token: String,
        version: String,
        file: File,
        style: String,
        isTurbo: Boolean = false
    ): Resource<ResponseUploadFile>

    /**
     * Gen a new Token based on the @param [body].
     */
    suspend fun genToken(body: RequestBody): Resource<TokenResponse>

    suspend fun uploadFile(
        token: String,
        version: String,
        file: File
    ): Resource<ResponseUploadFile>
}
