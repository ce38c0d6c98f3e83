package com.example.chatgpt.ui.base

import androidx.lifecycle.ViewModel
import com.example.chatgpt.usecase.errors.ErrorManager
import javax.inject.Inject

/**
 * Base of the screens' view models. Hilt injects the shared ErrorManager, which turns error codes
 * into messages.
 */
abstract class BaseViewModel : ViewModel() {
    @Inject
    lateinit var errorManager: ErrorManager
}
