/*
 * Declares a single sink that takes an ApiApiStatus value to record.
 */
package com.weltera.api

import com.weltera.api.models.ApiApiStatus

interface ApiStatusLevelRecorder {
    fun record(apiStatus: ApiApiStatus)
}
