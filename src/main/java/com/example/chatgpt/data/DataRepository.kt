/*
 * Mediates between callers and two data sources: a remote one for music, styles, videos, tokens,
 * uploads, feedback and error tracking, and a local one for favourites, gallery images, local
 * video and template cache. Most methods wrap one source call in a cold flow whose body runs on
 * the injected ioDispatcher through flowOn, so the call repeats on each collection.
 * fetchVideoLocal and writeTemplateCache skip flows and run in the caller's context.
 */
package com.example.chatgpt.data

import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseUploadFile
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.data.local.LocalData
import com.example.chatgpt.data.remote.RemoteData
import gallery.FolderImage
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import okhttp3.ResponseBody

class DataRepository @Inject constructor(
    private val remoteRepository: RemoteData,
    private val localRepository: LocalData,
    private val ioDispatcher: CoroutineContext
): DataRepositorySource{
    /**
     * The cached favourites are copied into a mutable set so the id can be added; if the cache
     * returned no data, that block is skipped and emits nothing. A non-null errorCode then emits a
     * DataError, so a response carrying both data and an error code emits twice.
     */
    override suspend fun addToFavourite(id: String): Flow<Resource<Boolean>> = flow {
        val favouriteResponse = localRepository.getCachedFavourites()
        val favourites = favouriteResponse.data?.toMutableSet()
        favourites?.apply {
            // An id that is already cached is reported as not added
            if (add(id)) emit(localRepository.cacheFavourites(this)) else emit(Resource.Success(false))
        }
        favouriteResponse.errorCode?.let {
            emit(Resource.DataError(it.toInt()))
        }
    }.flowOn(ioDispatcher)

    override suspend fun fetchMusic(): Flow<Resource<ResponseMusic>> = flow {
        // The remote fetch runs each time the flow is collected, not when fetchMusic is called.
        emit(remoteRepository.fetchMusic())
    }.flowOn(ioDispatcher)

    override suspend fun fetchStyle(version: String): Flow<Resource<ResponseStyle>> = flow {
        emit(remoteRepository.fetchStyle(version))
    }.flowOn(ioDispatcher)

    override suspend fun fetchVideo(version: String): Flow<Resource<ResponseVideo>> = flow {
        emit(remoteRepository.fetchVideo(version))
    }.flowOn(ioDispatcher)

    /**
     * There is no flow and no dispatcher switch, so the local read runs in the caller's coroutine
     * context and is always wrapped as Success.
     */
    override suspend fun fetchVideoLocal(file: File): Resource<ResponseVideo> {
        return Resource.Success(localRepository.fetchVideoLocal(file))
    }

    override suspend fun genToken(body: RequestBody): Flow<Resource<TokenResponse>> = flow {
        emit(remoteRepository.genToken(body))
    }.flowOn(ioDispatcher)

    override suspend fun postSubmit(isLike: Boolean, content: String): Flow<Resource<ResponseBody>> =
        flow {
            emit(remoteRepository.postSubmit(isLike, content))
        }.flowOn(ioDispatcher)

    override suspend fun isFavourite(id: String): Flow<Resource<Boolean>> = flow {
        emit(localRepository.isFavourite(id))
    }.flowOn(ioDispatcher)

    /**
     * There is no flowOn here, so the local image load runs on whichever dispatcher collects this
     * flow.
     */
    override suspend fun loadCategoryImage(): Flow<List<FolderImage>> = flow {
        emit(localRepository.loadCategoryImage())
    }

    override suspend fun removeFromFavourite(id: String): Flow<Resource<Boolean>> = flow {
        emit(localRepository.removeFromFavourites(id))
    }.flowOn(ioDispatcher)

    override suspend fun trackingError(
        sizeOut: Int,
        sizeIn: Int,
        time: Int,
        version: String,
    ): Flow<Resource<ResponseBody>> = flow {
        emit(remoteRepository.trackingError(sizeOut, sizeIn, time, version))
    }.flowOn(ioDispatcher)

    override suspend fun uploadFile(
        token: String,
        version: String,
        file: File
    ): Flow<Resource<ResponseUploadFile>> = flow {
        emit(remoteRepository.uploadFile(token, version, file))
    }.flowOn(ioDispatcher)

    /**
     * This is a synchronous call, so the write happens on the calling thread.
     */
    override fun writeTemplateCache(dataFile: File, content: String?) {
        localRepository.writeTemplateCache(dataFile, content)
    }

    /**
     * This overload also forwards style and isTurbo to the remote upload.
     */
    override suspend fun uploadFile(
        token: String,
        version: String,
        file: File,
        style: String,
        isTurbo: Boolean
    ): Flow<Resource<ResponseUploadFile>> = flow {
        emit(remoteRepository.uploadFile(token, version, file, style, isTurbo))
    }.flowOn(ioDispatcher)

}
