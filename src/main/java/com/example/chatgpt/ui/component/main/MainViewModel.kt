/*
 * Supplies style, video and image-category data to the UI through LiveData, all taken from the
 * injected repository. loadVideo picks between a local JSON cache file and a network fetch. It
 * decides using an hour count from remote config and a stored request timestamp, then writes
 * network results back to the cache and restamps the time. The style and video network fetches
 * acquire GlobalIdling and release it in a finally block, so release happens even when collection
 * throws or is cancelled. Category images are collected on IO and set on Main.
 */
package com.example.chatgpt.ui.component.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.GlobalIdling
import com.example.chatgpt.App
import com.example.chatgpt.data.DataRepositorySource
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.data.dto.response.ResponseVideo
import com.example.chatgpt.ui.base.BaseViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ConfigStore
import gallery.FolderImage
import java.io.File
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val dataRepositoryRepository: DataRepositorySource
) : BaseViewModel() {
    /**
     * Holds the most recently launched video coroutine, and each loadVideo call replaces it.
     */
    private var videoJob: Job? = null

    val videoLiveData = MutableLiveData<Resource<ResponseVideo>>()

    val styleLiveData = MutableLiveData<Resource<ResponseStyle>>()

    fun fetchStyle() {
        viewModelScope.launch {
            // Loading is set before collection starts, so observers see progress before the first
            // repository result.
            styleLiveData.value = Resource.Loading()
            GlobalIdling.acquire()
            try {
                dataRepositoryRepository.fetchStyle("V_21").collect { result ->
                    styleLiveData.value = result
                }
            } finally {
                GlobalIdling.release()
            }
        }
    }

    fun loadVideo(reload: Boolean = false) {
        val appContext = App.getContext()
        val cacheFile = File(appContext?.filesDir, "video_cache.json")

        val extras = FirebaseRemoteConfig.getInstance().getString("time_reload_data")
        // An empty or non-numeric value gives 0, so the cache counts as stale.
        val timeReloadData = extras.toIntOrNull() ?: 0
        val isTimeReloadData = try {
            val currentTime = System.currentTimeMillis()
            // Converts hours to milliseconds, for example 2 gives 7,200,000.
            val delayMs = timeReloadData * 60 * 60 * 1000
            // The cache is fresh only while the time since the stored request is under the delay,
            // and the default of 0 makes it stale.
            currentTime - ConfigStore.get("time_request_video", 0L) < delayMs
        } catch (e: Exception) {
            false
        }

        // The cache is read only if reload is true, so a call with the default always goes to the
        // network.
        if (cacheFile.exists() && isTimeReloadData && reload) {
            videoLiveData.value = Resource.Loading()

            videoJob = viewModelScope.launch(Dispatchers.IO) {
                val resource = dataRepositoryRepository.fetchVideoLocal(cacheFile)

                // Check if the fetched data is not empty before updating LiveData
                if (resource.data != null && resource.data?.data?.isEmpty() != true) {
                    withContext(Dispatchers.Main) {
                        videoLiveData.value = resource
                    }
                } else {
                    // If data is null or empty, load from server
                    cacheFile.delete()
                    try {
                        ConfigStore.put("time_request_video", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Calling again with reload false takes the network branch, which launches its
                    // own coroutine on viewModelScope's default dispatcher.
                    loadVideo()
                }
            }
        } else {
            videoJob = viewModelScope.launch {
                videoLiveData.value = Resource.Loading()
                GlobalIdling.acquire()
                try {
                    dataRepositoryRepository.fetchVideo("V_21").collect { result ->
                        try {
                            // Every emitted result restamps the request time and overwrites the
                            // cache file, whatever state that result is in.
                            ConfigStore.put("time_request_video", System.currentTimeMillis())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val videoCache = Gson().toJson(result.data)
                        dataRepositoryRepository.writeTemplateCache(cacheFile, videoCache)
                        videoLiveData.value = result
                    }
                } finally {
                    GlobalIdling.release()
                }
            }
        }
    }

    private val categoriesLiveData = MutableLiveData<List<FolderImage>>()
    /**
     * Returns the same mutable object that backs the private field.
     */
    val categories: MutableLiveData<List<FolderImage>> get() = categoriesLiveData

    fun loadCategoryImage() {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepositoryRepository.loadCategoryImage().collect {
                withContext(Dispatchers.Main) {
                    // LiveData.value must be set on the main thread, so each list collected on IO
                    // is switched to Main first.
                    categoriesLiveData.value = it
                }
            }
        }
    }

}
