package app.concurrency

/** A memoized function that can tell whether a result for a key is already computed. */
interface Predicate<in P, out R> : (P) -> R {
    /**
     * Lets callers check for a stored result before invoking this function.
     */
    fun isComputed(key: P): Boolean
}
