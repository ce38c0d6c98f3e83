package app.collections

import scopecollections.ScopeSet
import scopes.Scope

/** Returns the union of both collections; a [LinkedHashSet] receiver is extended in place. */
fun <T> Collection<T>?.mergeCollections(collection: Collection<T>): Collection<T>? {
	// An empty argument returns the receiver unchanged, even when the receiver is null.
	if (collection.isEmpty()) {
		return this
	}
	if (this == null) {
		return collection
	}

	val barrier: Collection<T> = this
	// Only a LinkedHashSet receiver is mutated. Any other receiver is copied, so duplicates
	// collapse and first-seen order is kept.
	val result =
			if (barrier is LinkedHashSet<T>)
			{ barrier.addAll(collection) ; barrier }
			else
			{
				val result = LinkedHashSet<T>(barrier)
				result.addAll(collection)
				result
			}
	return result
}

/** Collects the scopes that are neither null nor [Scope.NoScope]. */
fun Iterable<Scope?>.filterValidScopes(): ScopeSet<Scope> {
	val target = ScopeSet<Scope>()
	for (scope in this) {
		if (scope != null && scope !== Scope.NoScope) {
			target.add(scope)
		}
	}
	return target
}
