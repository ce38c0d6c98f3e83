/*
 * Declares multipart image upload endpoints under a version path segment chosen by the caller.
 * Each sends an Authorization header and a file part, and each returns a parsed
 * ResponseUploadFile.
 */
package com.example.chatgpt.data.remote.service

import com.example.chatgpt.data.dto.response.ResponseUploadFile
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface GetImageService {

    /**
     * The style goes in the style query. use_b64 defaults to false and use_auth to true unless the
     * caller overrides them. Because version is encoded, a slash inside it stays a path separator.
     */
    @Multipart
    @POST("{version}/transfer")
    suspend fun uploadFile(
        @Header("Authorization") auth: String,
        @Path(value = "version", encoded = true) version: String,
        @Part file: MultipartBody.Part,
        @Query("style") typeStyle: String,
        @Query("use_b64") base64: Boolean = false,
        @Query("use_auth") apiKey: Boolean = true
    ): Response<ResponseUploadFile>

    /**
     * Takes the same parameters and defaults as uploadFile, but posts to transfer_turbo instead.
     */
    @Multipart
    @POST("{version}/transfer_turbo")
    suspend fun uploadFileTurbo(
        @Header("Authorization") auth: String,
        @Path(value = "version", encoded = true) version: String,
        @Part file: MultipartBody.Part,
        @Query("style") typeStyle: String,
        @Query("use_b64") base64: Boolean = false,
        @Query("use_auth") apiKey: Boolean = true
    ): Response<ResponseUploadFile>

    /**
     * This overload has no style or flags. A call passing only auth, version and file resolves
     * here, because the other uploadFile requires a style.
     */
    @Multipart
    @POST("{version}/transfer/pawpatrol")
    suspend fun uploadFile(
        @Header("Authorization") auth: String,
        @Path(value = "version", encoded = true) version: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseUploadFile>
}
