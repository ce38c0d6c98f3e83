package app.media

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Null emissions are skipped. The observer follows this owner's lifecycle.
 */
fun <T : Any> LifecycleOwner.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(this) { it?.let { action(it) } }
