/*
 * A producer lambda that reads the activity's default ViewModel factory each time it is invoked,
 * instead of capturing it once.
 */
package com.example.chatgpt.ui.component.recordvideo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 默认ViewModel工厂提供者
 */
private class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
