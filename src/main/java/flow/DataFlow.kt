package flow

typealias DataFlow<T> = kotlinx.coroutines.flow.Flow<T>
