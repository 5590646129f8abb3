/*
 * Registers settings-area bindings with Dagger: localized plan names, the log file location, the
 * account deletion effect factory, the team and invite reducers, and a team load subscription.
 * Several providers call retrofit.create on the one ApiRetrofit-qualified Retrofit, so the
 * account, auth, workspace user and organization service interfaces all share that Retrofit's
 * configuration. Four of the six providers are Singleton-scoped. The log file and subscription
 * providers are not, so Dagger calls them again for each injection.
 */
package com.weltera.settings.di

import android.content.Context
import app.action.AppAction
import app.action.AppState
import app.loading.subscriptions.TeamLoadSubscription
import app.network.api.WorkspaceUserApi
import app.team.LoadTeamDataEffect
import app.effects2.InviteTeamMemberEffect
import app.invites2.InviteReducer
import app.network.api.OrganizationApi
import com.weltera.common.feature.domain.SyncController
import app.team.TeamReducer
import com.weltera.repository.Repository
import com.weltera.komposable.architecture.Subscription
import dagger.multibindings.IntoSet
import teammembers.RetrofitDataApi
import teammembers.TeamMembersLoader
import app.account.RetrofitDeleteAccountApiClient
import app.network.api.AccountApi
import app.network.api.AuthApi
import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.ApiErrorHandler
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient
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

/**
 * Declared as a Kotlin object, so Dagger calls its providers without creating a module instance.
 */
@Module
object SettingsModule {

    /**
     * Singleton means the strings are resolved from the application context's resources at first
     * injection and then kept, so a later locale change does not rebuild them.
     */
    @Provides
    @Singleton
    fun fetchWorkspacePlanDataEffectResources(@ApplicationContext context: Context) =
        with(context) {
            // The three strings are passed by position as premium, starter and free names, so
            // their order must match the Resources constructor.
            FetchOrganizationPlanDataEffect.Resources(
                getString(R.string.premium),
                getString(R.string.starter),
                getString(R.string.free)
            )
        }

    /**
     * This only names a path: constructing a File does not create log.txt, so the file may not
     * exist yet when injected.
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

    /**
     * The team's reducer, loading a workspace's members and groups from the workspace users
     * endpoints into the app's repository, which the team subscription reads. The calls go through
     * ApiErrorHandler as the app's other API calls do.
     */
    @Provides
    @Singleton
    fun teamReducer(
        @ApiRetrofit retrofit: Retrofit,
        dispatcherProvider: DispatcherProvider,
        teamRepository: Repository,
        apiErrorStorage: ApiErrorStorage,
        apiTokenStorage: ApiTokenStorage,
        authenticationApiClient: RetrofitAuthenticationApiClient
    ): TeamReducer =
        TeamReducer(
            LoadTeamDataEffect.Dependencies(
                TeamMembersLoader(
                    RetrofitDataApi(
                        retrofit.create(WorkspaceUserApi::class.java),
                        ApiErrorHandler(apiErrorStorage, apiTokenStorage, authenticationApiClient)
                    ),
                    dispatcherProvider
                ),
                teamRepository
            )
        )

    /**
     * IntoSet contributes this subscription to the multibound Set of Subscription<AppState,
     * AppAction>, so whatever injects that set receives it together with the other contributors.
     * Being unscoped, it is built anew each time the set is requested.
     */
    @Provides
    @IntoSet
    fun teamLoadSubscription(teamRepository: Repository): Subscription<AppState, AppAction> =
        TeamLoadSubscription(teamRepository)

    /**
     * The team invites' reducer, sending invites through the organization's invitations endpoint.
     */
    @Provides
    @Singleton
    fun inviteReducer(
        syncController: SyncController,
        dispatcherProvider: DispatcherProvider,
        @ApiRetrofit retrofit: Retrofit
    ): InviteReducer =
        InviteReducer(
            syncController,
            InviteTeamMemberEffect.InviteTeamMemberEffectFactory(dispatcherProvider, retrofit.create(OrganizationApi::class.java))
        )
}
