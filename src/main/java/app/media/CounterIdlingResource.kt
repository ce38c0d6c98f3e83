/*
 * Counts pending work for Espresso: increment marks work started and decrement marks it done. The
 * resource reports idle while the count is zero, and calls the registered callback when a
 * decrement brings it back to zero.
 */
package app.media

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

class CounterIdlingResource(private val resourceName: String) : IdlingResource {

    @Volatile
    private var idleCallback: IdlingResource.ResourceCallback? = null
    private val counter = AtomicInteger(0)

    /**
     * Decrements the counter and notifies the registered callback once it reaches zero.
     */
    fun decrement() {
        val value = counter.decrementAndGet()
        when {
            value == 0 -> {
                idleCallback?.onTransitionToIdle()
            }
            // A count below zero means more completions than starts, and this fails loudly.
            value < 0 -> {
                throw IllegalStateException("Counter has been corrupted!")
            }
            else -> {}
        }
    }

    fun increment() {
        counter.getAndIncrement()
    }

    override fun getName() = resourceName

    override fun isIdleNow() = counter.get() == 0

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        idleCallback = resourceCallback
    }
}
