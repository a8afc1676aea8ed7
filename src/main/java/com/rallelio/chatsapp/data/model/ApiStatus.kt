/*
 * Status values that ApiResult subclasses report: success, error, loading.
 */
package com.rallelio.chatsapp.data.model

enum class ApiStatus {
    SUCCESS,
    ERROR,
    LOADING
}
