package app.media

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Null emissions are skipped. The observer follows this owner's lifecycle.
 */
fun <T : Any> LifecycleOwner.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(this) { it?.let { action(it) } }

/**
 * Every emission, null included, goes to action while this owner is started.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(this) { action(it) }
