/*
 * OkHttp interceptor that rewrites each outgoing request's headers before passing it down the
 * chain.
 */
package com.weltera.api.network.interceptors

import app.timeentry2.PlatformInfo
import com.weltera.models.domain.userAgent
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent, built from the platform info, with every request.
 */
class UserAgentInterceptor @Inject constructor(
    private val platformInfo: PlatformInfo
) : Interceptor {
    /**
     * header() replaces any User-Agent already set, and userAgent() is called again for every
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", platformInfo.userAgent())
                .build()
        )
}
