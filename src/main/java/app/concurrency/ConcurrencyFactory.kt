package app.concurrency

/**
 * Creates lazy values, memoized functions and caches.
 */
interface ConcurrencyFactory {

    /**
     * Lazy value computed by [producer]; [fallback] may supply a value instead and
     * [onComputed] receives the computed value.
     */
    fun <T> lazyWithFallback(
        producer: () -> T,
        fallback: ((Boolean) -> T)?,
        onComputed: (T) -> Unit
    ): Lazy<T>

    /** Memoized function that can tell whether a key has been computed. */
    fun <P : Any, R : Any> withMemoCheck(compute: (P) -> R): Predicate<P, R>

    /** Memoized function. */
    fun <P : Any, R : Any> memoized(transform: (P) -> R): Transform<P, R>

    /** Lazily computed value. */
    fun <T> buildCache(producer: () -> T): Lazy<T>

    /** Lazy value computed by [myObservable] that falls back to [value]. */
    fun <T : Any> lazyNotThreadSafe(myObservable: () -> T, value: T): Lazy<T>

    /** Computes a value with [block]. */
    fun <T> evaluateOnce(block: () -> T): T

    /** Lazily computed value that may be null. */
    fun <T> provider(provider: () -> T?): Provider2<T?>

    /** Creates an empty [MapCache]. */
    fun <K : Any, V : Any> createMapCache(): MapCache<K, V>

    /** Creates an empty [Memoizer]. */
    fun <K : Any, V : Any> publish(): Memoizer<K, V>
}
