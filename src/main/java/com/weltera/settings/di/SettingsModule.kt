package com.weltera.settings.di

import android.content.Context
import app.account.RetrofitDeleteAccountApiClient
import app.network.api.AccountApi
import app.network.api.AuthApi
import com.weltera.api.ApiTokenStorage
import com.weltera.api.di.ApiRetrofit
import com.weltera.komposable.scope.DispatcherProvider
import retrofit2.Retrofit
import settings.effects.DeleteAccountEffect
import com.weltera.settings.R
import com.weltera.settings.domain.effects.FetchOrganizationPlanDataEffect
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Singleton

@Module
object SettingsModule {

    /**
     * Singleton, so the plan label strings are read once with the app context's locale at first
     * injection.
     */
    @Provides
    @Singleton
    fun fetchWorkspacePlanDataEffectResources(@ApplicationContext context: Context) =
        with(context) {
            // Argument order is premium, starter, free and must match the Resources constructor.
            FetchOrganizationPlanDataEffect.Resources(
                getString(R.string.premium),
                getString(R.string.starter),
                getString(R.string.free)
            )
        }

    /**
     * Not a singleton, but every call points at the same log.txt path in app-private storage.
     */
    @Provides
    @ProvideLogFile
    @JvmName("logFile\$settings_release")
    internal fun logFile(@ApplicationContext context: Context) =
        File(context.filesDir, "log.txt")

    /**
     * The account deletion effect's factory, with the client that closes the account on the API.
     */
    @Provides
    @Singleton
    fun deleteAccountEffectFactory(
        apiTokenStorage: ApiTokenStorage,
        @ApiRetrofit retrofit: Retrofit,
        dispatcherProvider: DispatcherProvider
    ): DeleteAccountEffect.Factory =
        DeleteAccountEffect.Factory(
            RetrofitDeleteAccountApiClient(
                apiTokenStorage,
                retrofit.create(AccountApi::class.java),
                retrofit.create(AuthApi::class.java)
            ),
            dispatcherProvider
        )
}
