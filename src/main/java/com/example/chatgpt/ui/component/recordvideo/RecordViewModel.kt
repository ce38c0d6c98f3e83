/*
 * Runs repository requests for the record-video screen and exposes each result as LiveData. Each
 * public method launches a coroutine in viewModelScope that collects a repository Flow and writes
 * every emitted Resource to its own MutableLiveData, so observers see every state the repository
 * emits. fetchMusic, fetchStyle and logGenImageInfo hold GlobalIdling for the whole collection.
 * getToken and genImage do not use GlobalIdling; they store their Job for cancelRequest instead.
 */
package com.example.chatgpt.ui.component.recordvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.GlobalIdling
import com.example.chatgpt.data.DataRepositorySource
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.pawpatrol.TokenResponse
import com.example.chatgpt.data.dto.response.ResponseMusic
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseUploadFile
import com.example.chatgpt.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

@HiltViewModel
class RecordViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource
) : BaseViewModel() {
    /**
     * Holds only the latest genToken or uploadFile launch; each new launch overwrites the handle,
     * so cancelRequest stops only that one and earlier jobs keep running.
     */
    private var job: Job?  = null
    /**
     * Unlike the other results, this one is public as a MutableLiveData as well as through
     * tokenLiveData.
     */
    val tokenResult = MutableLiveData<Resource<TokenResponse>>()
    val tokenLiveData: LiveData<Resource<TokenResponse>> get() = tokenResult
    private val uploadResult = MutableLiveData<Resource<ResponseUploadFile>>()
    val uploadLiveData: LiveData<Resource<ResponseUploadFile>> get() = uploadResult
    private val musicResult = MutableLiveData<Resource<ResponseMusic>>()
    val musicLiveData: LiveData<Resource<ResponseMusic>> get() = musicResult
    private val styleResult = MutableLiveData<Resource<ResponseStyle>>()
    val styleLiveData: LiveData<Resource<ResponseStyle>> get() = styleResult


    /**
     * Cancelling ends that collection, so it posts no more values, but the LiveData keeps the last
     * value it posted.
     */
    fun cancelRequest() {
        job?.cancel()
    }

    fun fetchMusic() {
        viewModelScope.launch {
            // Loading is posted before the request starts, and the repository's emissions then
            // overwrite it.
            musicResult.value = Resource.Loading()
            // Keeps the idling resource busy while the request runs
            GlobalIdling.acquire()
            try {
                dataRepository.fetchMusic().collect {
                    musicResult.value = it
                }
            } finally {
                // The release runs in finally, so it happens even on an exception or cancellation
                // and stays paired with acquire.
                GlobalIdling.release()
            }
        }
    }

    fun fetchStyle() {
        viewModelScope.launch {
            styleResult.value = Resource.Loading()
            GlobalIdling.acquire()
            try {
                // "V_21" is passed as a fixed argument here and in trackingError.
                dataRepository.fetchStyle("V_21").collect {
                    styleResult.value = it
                }
            } finally {
                GlobalIdling.release()
            }
        }
    }

    /**
     * No Loading is posted here; only the repository's emissions reach tokenResult.
     */
    fun getToken(requestBody: RequestBody) {
        job = viewModelScope.launch {
            dataRepository.genToken(requestBody).collect {
                tokenResult.value = it
            }
        }
    }

    fun logGenImageInfo(index: Int, status:Int, countTry: Int) {
        viewModelScope.launch {
            GlobalIdling.acquire()
            try {
                // The empty collect runs the flow only for its effect and discards every emitted
                // value.
                dataRepository.trackingError(index, status, countTry, "V_21").collect { }
            } finally {
                GlobalIdling.release()
            }
        }
    }

    fun genImage(
        token: String,
        versionAPI: String,
        file: File,
        style: String,
        isTurbo: Boolean
    ) {
        // The same job field is shared with getToken, so calling genImage leaves a pending token
        // request outside cancelRequest's reach.
        job = viewModelScope.launch {
            dataRepository.uploadFile(token, versionAPI, file, style,isTurbo).collect {
                uploadResult.value = it
            }
        }
    }
}
