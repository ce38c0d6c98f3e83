package app.concurrency

/**
 * Abstraction over a lock.
 */
interface LockStrategy {

    /** Acquires the lock. */
    fun lock()

    /** Releases the lock. */
    fun unlock()

    /**
     * Java callers reach the invoke operator as create().
     */
    companion object Factory {
        /**
         * Returns an [InterruptibleLock] when both [lock] and [onInterrupted] are non-null,
         * otherwise a [LockAdapter] over a new [java.util.concurrent.locks.ReentrantLock].
         */
        @JvmName("create")
        operator fun invoke(
            lock: Runnable?,
            onInterrupted: ((InterruptedException) -> Unit)?
        ): LockAdapter = if (lock != null && onInterrupted != null) {
            InterruptibleLock(lock, onInterrupted)
        } else {
            // If either argument is null, both are ignored and a fresh ReentrantLock adapter is
            // returned.
            LockAdapter()
        }
    }
}
