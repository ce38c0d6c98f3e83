package app.concurrency

/** A memoization cache. */
interface Memoizer<in K, V> {
    /** Returns the cached value for [key], computing & storing it if absent. */
    fun getOrCompute(key: K, compute: () -> V): V
}
