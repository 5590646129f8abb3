/*
 * OkHttp interceptor that only observes responses and never alters the request or the response.
 */
package com.weltera.api.network.interceptors

import com.weltera.api.ApiStatusLevelRecorder
import com.weltera.api.extensions.extractServiceLevel
import com.weltera.api.models.ApiApiStatus
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the service level header of every response to the recorder.
 */
class StatusLevelCollectorInterceptor @Inject constructor(
    private val apiStatusLevelRecorder: ApiStatusLevelRecorder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Recording runs after the rest of the chain returns, so a request that throws records
        // nothing.
        apiStatusLevelRecorder.record(ApiApiStatus.fromHeader(response.headers.extractServiceLevel()))
        return response
    }
}
