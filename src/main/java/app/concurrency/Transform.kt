package app.concurrency

/** A memoized function from [P] to [R]. */
interface Transform<in P, out R> : (P) -> R
