/*
 * Pass-through OkHttp interceptor that forwards each request unchanged and returns whatever
 * response the rest of the chain produces.
 */
package com.weltera.api.network.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits on the sync client only (ApiModule.syncRetrofit); sync requests go out as they are.
 */
class SyncInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
