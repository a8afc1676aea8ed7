/*
 * Tags an outcome with a status: Success carries data and the default code 200, Error a message
 * and code with no data, Loading optional data with code 0 and an isLoading flag kept only on the
 * subclass.
 */
package com.rallelio.chatsapp.data.model

sealed class ApiResult<out T : Any?>(
    val status: ApiStatus,
    val data: T?,
    val message: String?,
    val code: Int? = 200
) {

    data class Success<T : Any?>(val _data: T) : ApiResult<T>(
        status = ApiStatus.SUCCESS,
        data = _data,
        message = null
    )

    data class Error(val exception: String, val errorCode: Int) : ApiResult<Nothing>(
        status = ApiStatus.ERROR,
        data = null,
        message = exception,
        code = errorCode
    )

    data class Loading<T : Any?>(val _data: T?, val isLoading: Boolean) : ApiResult<T>(
        status = ApiStatus.LOADING,
        data = _data,
        message = null,
        code = 0
    )
}
