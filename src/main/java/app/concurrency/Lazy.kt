package app.concurrency

/** A lazily computed value that can tell whether it has been computed. */
interface Lazy<T> : () -> T {
    /**
     * False until the value has been produced by invoking this.
     */
    val isInitialized: Boolean
}
