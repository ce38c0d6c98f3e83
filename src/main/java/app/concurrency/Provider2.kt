package app.concurrency

/** Lazily supplies a value that may be null. */
interface Provider2<out T> : () -> T
