package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the repository's flows run on.
 */
object DispatcherProvider {
    fun coroutineContext(): CoroutineContext = Dispatchers.IO
}
