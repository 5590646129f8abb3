/*
 * Tells Hilt which implementation to hand out for each API client interface. Each @Binds method
 * maps an interface to the concrete class in its parameter, so code that injects SyncApiClient,
 * for example, receives ErrorHandlingProxyClient. No instance is built here, and whether instances
 * are shared follows the bound class's own scope.
 */
package com.weltera.api.di

import com.weltera.api.clients.ErrorHandlingProxyClient
import com.weltera.api.clients.OrganizationsApiClient
import com.weltera.api.clients.PlanApiClient
import com.weltera.api.clients.ReportsApiClient
import com.weltera.api.clients.SyncApiClient
import com.weltera.api.clients.UsersClient
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.clients.externalCalendars.ExternalCalendarsApiClient
import com.weltera.api.clients.favorites.FavoritesApiClient
import com.weltera.api.clients.favorites.RetrofitFavoritesApiClient
import com.weltera.api.clients.feedback.FeedbackApiClient
import com.weltera.api.clients.pushServices.PushServicesApiClient
import com.weltera.api.clients.status.StatusApiClient
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Every client interface is served by ErrorHandlingProxyClient, except favorites, which go
 * straight to Retrofit.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class ApiClientModule {
    @Binds
    abstract fun authenticationApiClient(client: ErrorHandlingProxyClient): AuthenticationApiClient

    @Binds
    abstract fun feedbackApiClient(client: ErrorHandlingProxyClient): FeedbackApiClient

    @Binds
    abstract fun reportsApiClient(client: ErrorHandlingProxyClient): ReportsApiClient

    /**
     * This binds api.error.ReportsApi to the same proxy; it is a different type from the
     * ReportsApi service interface that ApiModule creates.
     */
    @Binds
    abstract fun reportsApi(client: ErrorHandlingProxyClient): api.error.ReportsApi

    @Binds
    abstract fun pushServicesApiClient(client: ErrorHandlingProxyClient): PushServicesApiClient

    @Binds
    abstract fun planApiClient(client: ErrorHandlingProxyClient): PlanApiClient

    @Binds
    abstract fun syncApiClient(client: ErrorHandlingProxyClient): SyncApiClient

    @Binds
    abstract fun externalCalendarsApiClient(client: ErrorHandlingProxyClient): ExternalCalendarsApiClient

    @Binds
    abstract fun usersClient(client: ErrorHandlingProxyClient): UsersClient

    @Binds
    abstract fun organizationsApiClient(client: ErrorHandlingProxyClient): OrganizationsApiClient

    @Binds
    abstract fun statusApiClient(client: ErrorHandlingProxyClient): StatusApiClient

    /**
     * Requests for FavoritesApiClient get RetrofitFavoritesApiClient, so favorites calls skip
     * whatever ErrorHandlingProxyClient adds around the other clients.
     */
    @Binds
    abstract fun favoritesApiClient(client: RetrofitFavoritesApiClient): FavoritesApiClient
}
