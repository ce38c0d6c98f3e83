package app.concurrency

/** A [LockStrategy] that does nothing. */
object NoOpLock : LockStrategy {
    /**
     * Both calls return immediately, so guarded sections get no mutual exclusion.
     */
    override fun lock() = Unit
    override fun unlock() = Unit
}
