/*
 * Wires the network layer for dependency injection. The URL providers read ApiHost.url and pass it
 * down through chains of qualifiers to four singleton Retrofit instances. All four share one
 * OkHttpClient and one Moshi, and the sync Retrofit adds one more interceptor on top. Each service
 * interface is created from the Retrofit that its provider's qualifier names, so that qualifier
 * alone decides which base address the service uses. Because the Retrofit providers are
 * singletons, the URL is captured once on first use, and later changes to ApiHost.url do not reach
 * them.
 */
package com.weltera.api.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.weltera.api.network.AuthenticationApi
import com.weltera.api.network.ExternalCalendarsApi
import com.weltera.api.network.FavoritesApi
import com.weltera.api.network.FeedbackApi
import com.weltera.api.network.OrganizationsApi
import com.weltera.api.network.PlanApi
import com.weltera.api.network.PushServicesApi
import com.weltera.api.network.ReportsApi
import com.weltera.api.network.StatusApi
import com.weltera.api.network.SyncApi
import com.weltera.api.network.UsersApi
import com.weltera.api.network.adapters.ActionResultJsonAdapterFactory
import com.weltera.api.network.adapters.ClientAssignedIdAdapterFactory
import com.weltera.api.network.adapters.ColorAdapter
import com.weltera.api.network.adapters.DateAdapter
import com.weltera.api.network.adapters.EitherDateTimeOffsetOrLocalDateAdapter
import com.weltera.api.network.adapters.LocalDateAdapter
import com.weltera.api.network.adapters.LocalIdAndServerIdAdapter
import com.weltera.api.network.adapters.NullableDurationAdapter
import com.weltera.api.network.adapters.OffsetDateTimeAdapter
import com.weltera.api.network.adapters.OptionalValueAdapterFactory
import com.weltera.api.network.adapters.PushActionResultJsonAdapterFactory
import com.weltera.api.network.adapters.ResolutionAdapter
import com.weltera.api.network.adapters.RoleAdapter
import com.weltera.api.network.adapters.SignedValueAdapterFactory
import com.weltera.api.network.adapters.StringConverterFactory
import com.weltera.api.network.adapters.UriAdapter
import com.weltera.api.network.interceptors.AuthInterceptor
import com.weltera.api.network.interceptors.StatusLevelCollectorInterceptor
import com.weltera.api.network.interceptors.SyncInterceptor
import com.weltera.api.network.interceptors.UserAgentInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The qualifiers below only tell apart values of the same type, String for addresses and Retrofit
 * for clients. Each one must appear both on a provider and on the parameters that consume it, or
 * Hilt reports a missing binding.
 */
@Qualifier
annotation class Host

@Qualifier
annotation class BaseEndpointUrl

@Qualifier
annotation class BaseApiUrl

@Qualifier
annotation class BaseReportsUrl

@Qualifier
annotation class BaseExternalCalendarsUrl

@Qualifier
annotation class BaseSyncUrl

/**
 * There are four Retrofit qualifiers, one per base address; a service provider picks its address
 * by naming one of them.
 */
@Qualifier
annotation class ApiRetrofit

@Qualifier
annotation class ReportsRetrofit

@Qualifier
annotation class ExternalCalendarsRetrofit

@Qualifier
annotation class SyncRetrofit

/**
 * Builds the HTTP stack: one OkHttpClient, one Moshi, and a Retrofit per base address. Every
 * address comes from ApiHost.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * This provider is unscoped, so each injection rereads ApiHost.url; only the singleton
     * Retrofits freeze the value.
     */
    @Provides
    @Host
    fun host(): String = ApiHost.url

    @Provides
    @BaseEndpointUrl
    fun baseEndpointUrl(): String = ApiHost.url

    @Provides
    @BaseSyncUrl
    fun baseSyncUrl(): String = ApiHost.url

    /**
     * BaseApiUrl and BaseReportsUrl come from Host, while BaseExternalCalendarsUrl comes from
     * BaseEndpointUrl. As written, all of them resolve to ApiHost.url, but pointing one source
     * elsewhere moves only the addresses derived from it.
     */
    @Provides
    @BaseApiUrl
    fun baseApiUrl(@Host baseUrl: String): String = baseUrl

    @Provides
    @BaseReportsUrl
    fun baseReportsUrl(@Host baseUrl: String): String = baseUrl

    @Provides
    @BaseExternalCalendarsUrl
    fun baseExternalCalendarsUrl(@BaseEndpointUrl baseUrl: String): String = baseUrl

    /**
     * Moshi consults adapters in the order they were added and uses the first one that accepts a
     * type, so the custom adapters and factories here take precedence in that order. addLast keeps
     * the reflective KotlinJsonAdapterFactory behind all of them, so it serves only types that
     * none of them claims.
     */
    @Provides
    @Singleton
    fun moshi(): Moshi = Moshi.Builder()
        .add(LocalIdAndServerIdAdapter())
        .add(OffsetDateTimeAdapter())
        .add(DateAdapter())
        .add(LocalDateAdapter())
        .add(EitherDateTimeOffsetOrLocalDateAdapter())
        .add(NullableDurationAdapter())
        .add(UriAdapter())
        .add(ColorAdapter())
        .add(RoleAdapter())
        .add(ResolutionAdapter())
        .add(OptionalValueAdapterFactory())
        .add(ClientAssignedIdAdapterFactory())
        .add(SignedValueAdapterFactory())
        .add(PushActionResultJsonAdapterFactory())
        .add(ActionResultJsonAdapterFactory())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * On the way out, interceptors run in the order they were added: user agent, then auth, then
     * the status-level collector; responses pass back through them in reverse. The sync Retrofit
     * uses newBuilder(), which shares this client's pool and dispatcher and adds SyncInterceptor
     * after these three without changing this client.
     */
    @Provides
    @Singleton
    fun okHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        authInterceptor: AuthInterceptor,
        statusLevelCollectorInterceptor: StatusLevelCollectorInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(statusLevelCollectorInterceptor)
        .build()

    @Provides
    @Singleton
    @ApiRetrofit
    fun apiRetrofit(@BaseApiUrl baseUrl: String, okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        retrofit(baseUrl, okHttpClient, moshi)

    @Provides
    @Singleton
    @ReportsRetrofit
    fun reportsRetrofit(@BaseReportsUrl baseUrl: String, okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        retrofit(baseUrl, okHttpClient, moshi)

    @Provides
    @Singleton
    @ExternalCalendarsRetrofit
    fun externalCalendarsRetrofit(
        @BaseExternalCalendarsUrl baseUrl: String,
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit = retrofit(baseUrl, okHttpClient, moshi)

    /**
     * Sync requests go through the shared client plus the sync interceptor.
     */
    @Provides
    @Singleton
    @SyncRetrofit
    fun syncRetrofit(
        @BaseSyncUrl baseUrl: String,
        okHttpClient: OkHttpClient,
        syncInterceptor: SyncInterceptor,
        moshi: Moshi
    ): Retrofit = retrofit(baseUrl, okHttpClient.newBuilder().addInterceptor(syncInterceptor).build(), moshi)

    /**
     * Retrofit tries converter factories in the order they were added, so StringConverterFactory
     * gets the first chance at every type, and Moshi, which accepts any type, must stay last.
     * Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so ApiHost.url
     * needs the trailing slash.
     */
    private fun retrofit(baseUrl: String, okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(StringConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    /**
     * The service providers are unscoped, so each injection calls retrofit.create again and gets a
     * fresh proxy over the same singleton Retrofit.
     */
    @Provides
    @JvmName("authenticationApi\$api_release")
    internal fun authenticationApi(@ApiRetrofit retrofit: Retrofit): AuthenticationApi = retrofit.create(AuthenticationApi::class.java)

    /**
     * External calendars go through ExternalCalendarsRetrofit; reports and sync below use their
     * own Retrofit, and every other service uses ApiRetrofit.
     */
    @Provides
    @JvmName("externalCalendarsApi\$api_release")
    internal fun externalCalendarsApi(@ExternalCalendarsRetrofit retrofit: Retrofit): ExternalCalendarsApi =
        retrofit.create(ExternalCalendarsApi::class.java)

    @Provides
    @JvmName("favoriteApi\$api_release")
    internal fun favoriteApi(@ApiRetrofit retrofit: Retrofit): FavoritesApi = retrofit.create(FavoritesApi::class.java)

    @Provides
    @JvmName("feedbackApi\$api_release")
    internal fun feedbackApi(@ApiRetrofit retrofit: Retrofit): FeedbackApi = retrofit.create(FeedbackApi::class.java)

    @Provides
    @JvmName("organizationsApi\$api_release")
    internal fun organizationsApi(@ApiRetrofit retrofit: Retrofit): OrganizationsApi = retrofit.create(OrganizationsApi::class.java)

    @Provides
    @JvmName("planApi\$api_release")
    internal fun planApi(@ApiRetrofit retrofit: Retrofit): PlanApi = retrofit.create(PlanApi::class.java)

    @Provides
    @JvmName("pushServicesApi\$api_release")
    internal fun pushServicesApi(@ApiRetrofit retrofit: Retrofit): PushServicesApi = retrofit.create(PushServicesApi::class.java)

    @Provides
    @JvmName("reportsApi\$api_release")
    internal fun reportsApi(@ReportsRetrofit retrofit: Retrofit): ReportsApi = retrofit.create(ReportsApi::class.java)

    @Provides
    @JvmName("statusApi\$api_release")
    internal fun statusApi(@ApiRetrofit retrofit: Retrofit): StatusApi = retrofit.create(StatusApi::class.java)

    /**
     * SyncApi is the only service whose requests also pass through SyncInterceptor.
     */
    @Provides
    @JvmName("syncApi\$api_release")
    internal fun syncApi(@SyncRetrofit retrofit: Retrofit): SyncApi = retrofit.create(SyncApi::class.java)

    @Provides
    @JvmName("userApi\$api_release")
    internal fun userApi(@ApiRetrofit retrofit: Retrofit): UsersApi = retrofit.create(UsersApi::class.java)
}
