/*
 * Builds the API client the tests use from the same providers the app's dependency module offers.
 * One Moshi instance and one OkHttp client are shared by four Retrofit instances (main API,
 * reports, external calendars and sync), so every request passes the same interceptors. The
 * authentication, feedback, push services, external calendars and status APIs are wrapped in their
 * Retrofit clients, and the others are passed as raw APIs. All of them go into one
 * ErrorHandlingProxyClient together with the error and token storages.
 */
package com.weltera.api

import app.timeentry2.InstallLocation
import app.timeentry2.PlatformInfo
import com.weltera.api.clients.ErrorHandlingProxyClient
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient
import com.weltera.api.clients.externalCalendars.RetrofitExternalCalendarsApiClient
import com.weltera.api.clients.feedback.RetrofitFeedbackApiClient
import com.weltera.api.clients.pushServices.RetrofitPushServicesApiClient
import com.weltera.api.clients.status.RetrofitStatusApiClient
import com.weltera.api.di.ApiModule
import com.weltera.api.models.ApiApiStatus
import com.weltera.api.network.interceptors.AuthInterceptor
import com.weltera.api.network.interceptors.StatusLevelCollectorInterceptor
import com.weltera.api.network.interceptors.SyncInterceptor
import com.weltera.api.network.interceptors.UserAgentInterceptor

/**
 * Fixed platform info handed to UserAgentInterceptor; every client built here shares this one
 * instance.
 */
private val PLATFORM_INFO = PlatformInfo("en", "UTC", "5.4.2", "52231913", "robolectric", "35", InstallLocation.Internal)

/**
 * The app's API client (ErrorHandlingProxyClient, which ApiClientModule binds to every client
 * interface), built from ApiModule's providers against ApiHost.url.
 */
internal fun appApiClient(tokenStorage: ApiTokenStorage, errorStorage: ApiErrorStorage): ErrorHandlingProxyClient {
    val moshi = ApiModule.moshi()
    val okHttpClient = ApiModule.okHttpClient(
        UserAgentInterceptor(PLATFORM_INFO),
        AuthInterceptor(tokenStorage),
        StatusLevelCollectorInterceptor(object : ApiStatusLevelRecorder {
            // Records nothing: the API status levels the collector reports are dropped.
            override fun record(apiStatus: ApiApiStatus) = Unit
        })
    )
    // Each Retrofit instance has its own base URL but the same OkHttp client, so the user-agent
    // and auth interceptors apply to all of them.
    val api = ApiModule.apiRetrofit(ApiModule.baseApiUrl(ApiModule.host()), okHttpClient, moshi)
    val reports = ApiModule.reportsRetrofit(ApiModule.baseReportsUrl(ApiModule.host()), okHttpClient, moshi)
    // External calendars take their base URL from baseEndpointUrl rather than from host().
    val calendars = ApiModule.externalCalendarsRetrofit(
        ApiModule.baseExternalCalendarsUrl(ApiModule.baseEndpointUrl()), okHttpClient, moshi
    )
    // Only the sync Retrofit adds SyncInterceptor on top of the shared client.
    val sync = ApiModule.syncRetrofit(ApiModule.baseSyncUrl(), okHttpClient, SyncInterceptor(), moshi)
    // The same tokenStorage instance goes both to AuthInterceptor and to the proxy, so both work
    // on one store of the token.
    return ErrorHandlingProxyClient(
        RetrofitAuthenticationApiClient(ApiModule.authenticationApi(api)),
        RetrofitFeedbackApiClient(ApiModule.feedbackApi(api)),
        ApiModule.reportsApi(reports),
        RetrofitPushServicesApiClient(ApiModule.pushServicesApi(api)),
        ApiModule.planApi(api),
        ApiModule.syncApi(sync),
        RetrofitExternalCalendarsApiClient(ApiModule.externalCalendarsApi(calendars)),
        ApiModule.userApi(api),
        ApiModule.organizationsApi(api),
        RetrofitStatusApiClient(ApiModule.statusApi(api)),
        errorStorage,
        tokenStorage
    )
}
