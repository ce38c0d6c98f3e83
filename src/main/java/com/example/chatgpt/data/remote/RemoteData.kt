/*
 * Wraps each remote call in a connectivity check and a result classifier, turning the raw Retrofit
 * response into Resource.Success when the body has the expected type, or into Resource.DataError
 * carrying an Int code otherwise. Every public method gets its service from serviceGenerator, runs
 * the call through processCall and matches on the type of the returned value. Most methods also
 * pass failures to checkError, which reports to ServerConfig unless the device was offline.
 * genToken and both uploadFile methods skip that report.
 */
package com.example.chatgpt.data.remote

import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseUploadFile
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.data.remote.service.FeedbackService
import com.example.chatgpt.data.remote.service.GetImageService
import com.example.chatgpt.data.remote.service.GetTokenService
import com.example.chatgpt.data.remote.service.MusicService
import com.example.chatgpt.data.remote.service.StyleService
import com.example.chatgpt.data.remote.service.TrackingErrorService
import com.example.chatgpt.data.remote.service.VideoService
import config.ServerConfig
import java.io.File
import java.io.IOException
import javax.inject.Inject
import app.media.NetworkStatus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class RemoteData @Inject constructor(
    private val serviceGenerator: ServiceGenerator,
    private val networkConnectivity: NetworkStatus,
) : RemoteDataSource {

    /**
     * Reports any failure value other than -1, so offline results stay silent while HTTP codes, -2
     * and a null body each call ServerConfig.reportError. The value is cast to Int? first, so
     * callers pass only an Int or null here.
     */
    private fun checkError(data: Any?) {
        if ((data as Int?) != -1)
            ServerConfig.reportError()
    }

    // Returns the body on success, the HTTP code on failure, -1 when offline and -2 on I/O errors.
    private suspend fun processCall(responseCall: suspend () -> Response<*>): Any? {
        // Connectivity is checked before the call, so no request is sent while offline.
        if (!networkConnectivity.isConnected()) {
            return -1
        }

        // Only IOException is mapped to a code; any other exception thrown by the call propagates
        // to the public method's caller.
        return try {
            val response = responseCall.invoke()
            // A successful response with an empty body yields null, which matches no DTO type in
            // the callers and ends as DataError(-1), or -2 in trackingError.
            if (response.isSuccessful) return response.body() else response.code()
        } catch (e: IOException) {
            -2
        }
    }

    override suspend fun fetchMusic(): Resource<ResponseMusic> {
        val soundService = serviceGenerator.createServiceSource(MusicService::class.java)
        // Example: a 500 response makes processCall return 500, which fails the ResponseMusic
        // check, is reported, and becomes DataError(500).
        return when (val response = processCall {
            soundService.fetchMusic()
        }) {
            is ResponseMusic -> Resource.Success(response)
            else -> {
                checkError(response)
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    // Reached only for a null result, since processCall otherwise returns a body
                    // or an Int.
                    Resource.DataError(-1)
                }
            }
        }
    }

    override suspend fun fetchStyle(version: String): Resource<ResponseStyle> {
        val request = serviceGenerator.createServiceSource(StyleService::class.java)
        // Classified the same way as fetchMusic, with version forwarded to the style request.
        return when (val response = processCall {
            request.fetchStyle(version)
        }) {
            is ResponseStyle -> Resource.Success(response)
            else -> {
                checkError(response)
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    Resource.DataError(-1)
                }
            }
        }
    }

    override suspend fun fetchVideo(version: String): Resource<ResponseVideo> {
        val videoService = serviceGenerator.createServiceSource(VideoService::class.java)
        // Classified the same way as fetchMusic, with version forwarded to the video request.
        return when (val response = processCall {
            videoService.fetchVideo(version)
        }) {
            is ResponseVideo -> Resource.Success(response)
            else -> {
                checkError(response)
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    Resource.DataError(-1)
                }
            }
        }
    }

    /**
     * Failures here become DataError without calling checkError, so a failed token request is
     * never reported to ServerConfig.
     */
    override suspend fun genToken(requestBody: RequestBody): Resource<TokenResponse> {
        val request = serviceGenerator.createService(GetTokenService::class.java)
        return when (val response = processCall {
            request.genToken(requestBody)
        }) {
            is TokenResponse -> Resource.Success(response)
            else -> {
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    Resource.DataError(-1)
                }
            }
        }
    }

    /**
     * Any ResponseBody counts as success, and it is handed to the caller unread.
     */
    override suspend fun postSubmit(isLike: Boolean, content: String): Resource<ResponseBody> {
        val recipesService = serviceGenerator.createServiceSource(FeedbackService::class.java)
        return when (val response = processCall {
            recipesService
                .postSubmit(isLike, content)
        }) {
            is ResponseBody -> Resource.Success(response)
            else -> {
                checkError(response)
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    Resource.DataError(-1)
                }
            }
        }
    }

    override suspend fun trackingError(
        sizeOut: Int, sizeIn: Int, time: Int, version: String
    ): Resource<ResponseBody> {
        val request = serviceGenerator.createServiceSource(TrackingErrorService::class.java)
        return when (val response = processCall {
            request
                .trackingError(sizeOut, sizeIn, time, version)
        }) {
            is ResponseBody -> Resource.Success(response)
            else -> {
                checkError(response)
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    // Unlike the other methods, a null body maps to -2 here, the same code
                    // processCall uses for I/O errors.
                    Resource.DataError(-2)
                }
            }
        }
    }

    override suspend fun uploadFile(
        token: String, version: String, file: File
    ): Resource<ResponseUploadFile> {
        // The whole file is wrapped as the request body and sent in a part named "file", using the
        // file's own name as the filename.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val uploadService = serviceGenerator.createService(GetImageService::class.java)
        // As in genToken, failures are returned without calling checkError.
        return when (val response = processCall {
            uploadService
                .uploadFile(token, version, body)
        }) {
            is ResponseUploadFile -> Resource.Success(response)
            else -> {
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    Resource.DataError(-1)
                }
            }
        }
    }

    override suspend fun uploadFile(
        token: String, version: String, file: File, style: String, isTurbo: Boolean
    ): Resource<ResponseUploadFile> {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val uploadService = serviceGenerator.createService(GetImageService::class.java)
        return when (val response = processCall {
            when {
                // isTurbo selects uploadFileTurbo. Both routes send the same token, version, file
                // part and style, and their results are classified identically.
                isTurbo -> {
                    uploadService.uploadFileTurbo(
                        token, version, body, style
                    )
                }
                else -> {
                    uploadService
                        .uploadFile(token, version, body, style)
                }
            }
        }) {
            is ResponseUploadFile -> Resource.Success(response)
            else -> {
                // HTTP codes, -1 for offline and -2 for I/O errors pass through unchanged; only a
                // null body falls back to -1.
                if (response is Int) {
                    Resource.DataError(response)
                } else {
                    Resource.DataError(-1)
                }
            }
        }
    }
}
