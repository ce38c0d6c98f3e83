/*
 * Declares the data operations used by the app: file upload, fetching videos, styles and music,
 * favourites, feedback, error tracking, token generation, template cache writes and gallery folder
 * loading. Most are suspend functions returning a Flow of Resource, so callers collect Loading,
 * Success or DataError states rather than one plain value.
 */
package com.example.chatgpt.data

import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseUploadFile
import com.example.chatgpt.data.dto.response.ResponseVideo
import kotlinx.coroutines.flow.Flow
import gallery.FolderImage
import java.io.File
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface DataRepositorySource {
    /**
     * The overload below adds a style and the turbo flag; this one sends only token, version and
     * file.
     */
    suspend fun uploadFile(
        token: String,
        version: String,
        file: File,
    ): Flow<Resource<ResponseUploadFile>>

    suspend fun uploadFile(
        token: String,
        version: String,
        file: File,
        style: String,
        isTurbo: Boolean,
    ): Flow<Resource<ResponseUploadFile>>

    suspend fun fetchVideo(
        version: String,
    ): Flow<Resource<ResponseVideo>>

    /**
     * Unlike the other fetches, this returns a single Resource directly instead of a Flow, and it
     * reads from a local file rather than a version.
     */
    suspend fun fetchVideoLocal(
        file: File,
    ): Resource<ResponseVideo>

    suspend fun fetchStyle(
        version: String
    ): Flow<Resource<ResponseStyle>>

    suspend fun fetchMusic(): Flow<Resource<ResponseMusic>>

    suspend fun isFavourite(
        id: String
    ): Flow<Resource<Boolean>>

    suspend fun addToFavourite(
        id: String
    ): Flow<Resource<Boolean>>

    suspend fun removeFromFavourite(
        id: String
    ): Flow<Resource<Boolean>>

    suspend fun postSubmit(
        isLiked: Boolean,
        content: String
    ): Flow<Resource<ResponseBody>>

    suspend fun trackingError(
        step: Int,
        event: Int,
        timestamp: Int,
        tid: String
    ): Flow<Resource<ResponseBody>>

    suspend fun genToken(
        sign: RequestBody
    ): Flow<Resource<TokenResponse>>


    /**
     * The only member that is not suspend; callers may pass null content.
     */
    fun writeTemplateCache(dataFile: File, content: String?)

    /**
     * Emits plain FolderImage lists with no Resource wrapper, so this Flow carries no Loading or
     * DataError states.
     */
    suspend fun loadCategoryImage(): Flow<List<FolderImage>>
}
