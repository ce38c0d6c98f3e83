/*
 * Holds a result in one of three states: Success with data, Loading with optional data, or
 * DataError with only an error code.
 */
package com.example.chatgpt.data

sealed class Resource<out T : Any>(
    var data: @UnsafeVariance T? = null,
    val errorCode: Int? = null
) {
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Loading -> "Loading"
            is DataError -> "Error[exception=$errorCode]"
        }
    }

    class Success<out T : Any>(data: T) : Resource<T>(data)

    class Loading<out T : Any>(data: T? = null) : Resource<T>(data) {
    }

    /**
     * data stays null here.
     */
    class DataError<out T : Any>(errorCode: Int) : Resource<T>(errorCode = errorCode)
}
