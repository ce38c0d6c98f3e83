package app.concurrency

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * [LockStrategy] that delegates to a [Lock].
 */
open class LockAdapter constructor(
    val lock: Lock = ReentrantLock()
) : LockStrategy {

    override fun lock() = lock.lock()

    /**
     * Unlocking a ReentrantLock not held by this thread throws IllegalMonitorStateException.
     */
    override fun unlock() = lock.unlock()
}
