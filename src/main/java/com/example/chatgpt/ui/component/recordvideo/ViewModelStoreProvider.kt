/*
 * A producer lambda that returns the activity's ViewModelStore, read each time it is invoked.
 */
package com.example.chatgpt.ui.component.recordvideo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 视图模型存储提供者
 */
private class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
