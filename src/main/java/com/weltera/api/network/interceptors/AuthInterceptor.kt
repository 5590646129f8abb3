/*
 * OkHttp interceptor that reads the token store on every request, blocking the calling thread
 * while it waits, and rebuilds the request only when it must add a header.
 */
package com.weltera.api.network.interceptors

import com.weltera.api.ApiTokenStorage
import com.weltera.models.validation.ApiToken
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the stored API token, unless the request carries its own
 * Authorization header (log in, sign up) or there is no valid token yet.
 */
class AuthInterceptor @Inject constructor(
    private val apiTokenStorage: ApiTokenStorage
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        // Any token that is not ApiToken.Valid is treated as no token, so the request goes out
        // unsigned.
        val apiToken = runBlocking { apiTokenStorage.getApiToken() } as? ApiToken.Valid
            ?: return chain.proceed(request)
        // The token is the basic-auth user name, and the fixed string api_token is the password.
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", Credentials.basic(apiToken.toString(), "api_token"))
                .build()
        )
    }
}
