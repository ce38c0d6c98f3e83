package app.concurrency

import kotlin.reflect.KProperty

// --- property-delegate helpers -------------------------------------------------------------

/** Delegates a `val` to the [Lazy]'s value via `by`. */
operator fun <T> Lazy<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()

/** Delegates a `val` to the [Provider2]'s value via `by`. */
operator fun <T> Provider2<T>.getValue(thisRef: Any?, property: KProperty<*>): T? = invoke()
