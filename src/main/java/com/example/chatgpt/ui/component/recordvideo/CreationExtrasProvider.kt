/*
 * Supplies CreationExtras on demand: the optional function's result is used when it is non-null,
 * and the activity's default extras are used otherwise.
 */
package com.example.chatgpt.ui.component.recordvideo

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建额外参数提供者
 */
private class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null function and a function that returns null both fall through to the default.
        val value = function?.invoke()
        if (value != null) {
            return value
        }
        return activity.defaultViewModelCreationExtras
    }
}
