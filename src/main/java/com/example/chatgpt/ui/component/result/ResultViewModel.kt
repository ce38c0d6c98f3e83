/*
 * Loads a style from the repository into styleResult, emitting Loading first, and sends a
 * like/dislike submission that sets submitted once the repository flow emits. closeEvent is set on
 * demand for an observer to react to, and both flags are public mutable LiveData that observers or
 * other code can also write.
 */
package com.example.chatgpt.ui.component.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.chatgpt.data.DataRepositorySource
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseStyle
import com.example.chatgpt.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.GlobalIdling

@HiltViewModel
class ResultViewModel @Inject constructor(private val dataRepository: DataRepositorySource) : BaseViewModel() {
    /**
     * Set to true for every item the submit flow emits; nothing here resets it to false.
     */
    var submitted = MutableLiveData<Boolean>()
    var closeEvent = MutableLiveData<Boolean>()

    private val _styleResult = MutableLiveData<Resource<ResponseStyle>>()
    val styleResult: LiveData<Resource<ResponseStyle>> get() = _styleResult

    fun fetchStyle() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed,
            // and Loading reaches observers before the first repository item arrives.
            _styleResult.value = Resource.Loading()
            // Marks the app as busy until the style request has finished
            GlobalIdling.acquire()
            try {
                dataRepository.fetchStyle("V_21").collect { resource ->
                    _styleResult.value = resource
                }
            } finally {
                // Placed in finally so the busy mark is cleared even when collection throws or the
                // scope is cancelled along with the ViewModel.
                GlobalIdling.release()
            }
        }
    }

    fun triggerClose() {
        closeEvent.value = true
    }

    fun submit(isLike: Boolean, content: String) {
        viewModelScope.launch {
            // Every emission, whatever its content, posts true, so one call can notify observers
            // more than once if the flow emits several items.
            dataRepository.postSubmit(isLike, content).collect {
                withContext(Dispatchers.Main) {
                    submitted.postValue(true)
                }
            }
        }
    }
}
