/*
 * Gives features their shared services, each built from the application context, from build
 * constants or from other bindings. The module sits in the singleton component, but no provider
 * here is scoped, so every injection runs its provider again and receives a new object. Two
 * providers add to multibound sets, one of LoggerService and one of ExceptionHandler, and a
 * consumer receives each set whole. The workspace exception handler is bound twice, once under its
 * qualifier and once into the handler set, and each binding builds its own handler.
 */
package com.weltera.common.feature.di

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.timeentry2.InstallLocation
import app.timeentry2.PlatformInfo
import calendar.CalendarEventsProvider
import com.weltera.api.clients.pushServices.PushServicesApiClient
import com.weltera.common.providers.WorkManagerProvider
import com.weltera.common.services.tokens.FcmTokenService
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.BuildConfig
import com.weltera.common.feature.BuildInfo
import com.weltera.common.feature.R
import com.weltera.common.feature.exceptions.WorkspaceExceptionHandler
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.feature.services.analytics.AnalyticsService
import app.messaging.AnalyticsClient
import app.messaging.IntercomApi
import app.messaging.NoOpIntercom
import io.intercom.android.sdk.push.IntercomPushClient
import app.state2.NoOpAnalyticsTracker
import com.weltera.common.feature.services.analytics.CompositeAnalyticsService
import com.weltera.common.feature.services.analytics.FirebaseAnalyticsService
import com.weltera.common.feature.services.analytics.HeapAnalyticsService
import com.weltera.common.feature.services.log.FirebaseLoggerService
import com.weltera.common.feature.services.log.LoggerService
import com.weltera.common.services.permissions.PermissionCheckerService
import com.weltera.common.services.tokens.TokenStorage
import com.weltera.komposable.exceptions.ExceptionHandler
import com.weltera.repository.interfaces.WorkspaceErrorStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import java.util.Locale
import java.util.TimeZone
import time.SystemTimeService
import time.TimeService

/**
 * Services shared by the features: build and platform facts, time, formatting assets, logging,
 * token storage and the workspace exception handler.
 */
@Module
@InstallIn(SingletonComponent::class)
object CommonFeatureModule {

    /**
     * BuildConfig.DEBUG is a constant set when the app is built, so the flag cannot change while
     * the app runs.
     */
    @Provides
    fun buildInfo(): BuildInfo = BuildInfo(isDebug = BuildConfig.DEBUG)

    /**
     * Read anew on each injection, so language and time zone follow the device's current settings.
     */
    @Provides
    fun platformInfo(@ApplicationContext context: Context): PlatformInfo = PlatformInfo(
        currentNativeLanguageCode = Locale.getDefault().language,
        timezoneIdentifier = TimeZone.getDefault().id,
        version = BuildConfig.VERSION_NAME,
        buildNumber = BuildConfig.VERSION_CODE.toString(),
        phoneModel = Build.MODEL,
        osVersion = Build.VERSION.RELEASE,
        installLocation =
            if (context.applicationInfo.flags and ApplicationInfo.FLAG_EXTERNAL_STORAGE != 0) InstallLocation.External
            else InstallLocation.Internal,
    )

    /**
     * Each consumer gets its own SystemTimeService behind the TimeService interface it depends on.
     */
    @Provides
    fun timeService(): TimeService = SystemTimeService()

    /**
     * getString resolves against the configuration that is current at injection time, so a
     * language change reaches only formatters built afterwards.
     */
    @Provides
    fun durationFormatterAssets(@ApplicationContext context: Context): DurationFormatter.Assets =
        DurationFormatter.Assets(
            hours = context.getString(R.string.unit_hours_short),
            minutes = context.getString(R.string.unit_minutes_short),
            seconds = context.getString(R.string.common_text_sec),
        )

    /**
     * Every event and identity goes to Firebase first, then to Heap.
     */
    @Provides
    fun analyticsService(
        firebaseAnalyticsService: FirebaseAnalyticsService,
        heapAnalyticsService: HeapAnalyticsService
    ): AnalyticsService = CompositeAnalyticsService(firebaseAnalyticsService, heapAnalyticsService)

    /**
     * The other analytics interface (push, widget and smart alert events): no service behind it
     * records them here, so they are dropped.
     */
    @Provides
    fun analyticsClient(): AnalyticsClient = NoOpAnalyticsTracker()

    /**
     * The support messenger: IntercomClient's app id and key are placeholders, so no Intercom
     * workspace can be reached and the app gets the given no-op facade.
     */
    @Provides
    fun intercomApi(): IntercomApi = NoOpIntercom

    /**
     * Built with no arguments each time it is injected; nothing in this module configures it.
     */
    @Provides
    fun intercomPushClient(): IntercomPushClient = IntercomPushClient()

    /**
     * Adds to Set<LoggerService>, so a class that injects that set gets Firebase logging along
     * with any other loggers added to it.
     */
    @Provides
    @IntoSet
    fun firebaseLoggerService(): LoggerService = FirebaseLoggerService()

    /**
     * The application context backs the service, not an activity, so holding the service never
     * keeps a screen alive.
     */
    @Provides
    fun permissionCheckerService(@ApplicationContext context: Context): PermissionCheckerService =
        PermissionCheckerService(context)

    /**
     * The DataStore comes from a binding outside this module, and each injection wraps it in a new
     * TokenStorage.
     */
    @Provides
    fun tokenStorage(dataStore: DataStore<Preferences>): TokenStorage = TokenStorage(dataStore)

    /**
     * The qualifier keeps this plain binding apart from the set contribution below. The two build
     * separate WorkspaceExceptionHandler objects over the WorkspaceErrorStorage binding, so a
     * handler injected here is not the one in the set.
     */
    @Provides
    @ProvideWorkspaceExceptionHandler
    fun workspaceExceptionHandler(workspaceErrorStorage: WorkspaceErrorStorage): ExceptionHandler =
        WorkspaceExceptionHandler(workspaceErrorStorage)

    /**
     * The same handler joined to the set the store's exception handler goes through.
     */
    @Provides
    @IntoSet
    fun workspaceExceptionHandlerIntoSet(workspaceErrorStorage: WorkspaceErrorStorage): ExceptionHandler =
        WorkspaceExceptionHandler(workspaceErrorStorage)

    /**
     * Its TokenStorage comes from the provider above, so it is a new wrapper over the same
     * DataStore binding as every other TokenStorage.
     */
    @Provides
    fun fcmTokenService(
        pushServicesApiClient: PushServicesApiClient,
        tokenStorage: TokenStorage,
        workManagerProvider: WorkManagerProvider
    ): FcmTokenService = FcmTokenService(pushServicesApiClient, tokenStorage, workManagerProvider)

    /**
     * Device calendar events, read through the application's content resolver.
     */
    @Provides
    fun calendarEventsProvider(
        @ApplicationContext context: Context,
        dispatcherProvider: DispatcherProvider
    ): CalendarEventsProvider = CalendarEventsProvider(context.contentResolver, dispatcherProvider)
}
