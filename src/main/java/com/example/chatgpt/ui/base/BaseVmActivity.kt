package com.example.chatgpt.ui.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A BaseActivity typed by its view binding and view model; the screen still makes both itself
 * (initViewBinding, viewModels()).
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity()
