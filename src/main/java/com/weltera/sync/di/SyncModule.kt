/*
 * Wires the sync pipeline as Dagger singletons. Six steps go into one SyncSequence, and the
 * SyncController is built on that same sequence, so the controller and the steps share one
 * instance. Four SyncSequenceListener implementations are added to a multibound set through
 * @IntoSet: the exception handler, the debug listener, the store dispatcher and the failed-push
 * checker. The onboarding entry text is resolved from a string resource.
 */
package com.weltera.sync.di

import android.app.NotificationManager
import android.content.Context
import app.database.DatabaseAccess
import app.notification.SyncFailureNotifier
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.permissions.PermissionCheckerService
import com.weltera.database.TogglDatabase
import com.weltera.common.feature.di.ProvideWorkspaceExceptionHandler
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.providers.WorkManagerProvider
import com.weltera.komposable.architecture.Store
import com.weltera.komposable.exceptions.ExceptionHandler
import com.weltera.sync.R
import com.weltera.sync.domain.ActionDispatcherSequenceListener
import com.weltera.sync.domain.OnboardingTimeEntryDescription
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.domain.SyncState
import com.weltera.sync.listener.SyncDebugListener
import com.weltera.sync.listener.WorkspaceExceptionListener
import com.weltera.sync.sequence.CheckApiStatus
import com.weltera.sync.sequence.CleanUp
import com.weltera.sync.sequence.PullSync
import com.weltera.sync.sequence.PushSync
import com.weltera.sync.sequence.ResolveOutstandingPushRequest
import com.weltera.sync.sequence.SyncSequence
import com.weltera.sync.sequence.SyncSequenceListener
import com.weltera.sync.sequence.SyncStep
import com.weltera.sync.worker.WorkManagerController
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import sync.processing.FailedSyncsSelector
import sync.sequence.CheckForFailedPush

@Module
object SyncModule {

    /**
     * The list holds six items, and the same ResolveOutstandingPushRequest instance sits at index
     * 1 and index 4, so any state it keeps is shared by both runs. CheckApiStatus comes first and
     * CleanUp last.
     */
    @Provides
    @Singleton
    fun syncSequence(
        checkApiStatus: CheckApiStatus,
        pullSync: PullSync,
        pushSync: PushSync,
        resolveOutstandingPushRequest: ResolveOutstandingPushRequest,
        cleanUp: CleanUp
    ) =
        // Outstanding push requests are resolved both before pulling and after pushing
        SyncSequence(
            listOf<SyncStep>(checkApiStatus, resolveOutstandingPushRequest, pullSync, pushSync, resolveOutstandingPushRequest, cleanUp)
        )

    /**
     * The string is read from the application context once, when the singleton is first created,
     * and the same text is reused for the rest of the process.
     */
    @Provides
    @Singleton
    fun onboardingTimeEntryDescription(
        @ApplicationContext context: Context
    ) =
        OnboardingTimeEntryDescription(
            description = context.getString(R.string.onboarding_time_entry_description)
        )

    /**
     * The WorkManagerController is exposed only through the SyncController interface, and it
     * receives the singleton SyncSequence above.
     */
    @Provides
    @Singleton
    fun syncController(
        syncSequence: SyncSequence,
        workManagerProvider: WorkManagerProvider
    ): SyncController =
        WorkManagerController(syncSequence, workManagerProvider)

    /**
     * The qualifier picks the workspace-specific ExceptionHandler binding over any other
     * ExceptionHandler in the graph.
     */
    @IntoSet
    @Singleton
    @Provides
    fun workspaceExceptionListener(
        @ProvideWorkspaceExceptionHandler workspaceExceptionHandler: ExceptionHandler
    ): SyncSequenceListener =
        WorkspaceExceptionListener(workspaceExceptionHandler)

    /**
     * This listener has no dependencies and is added to the same listener set.
     */
    @IntoSet
    @Singleton
    @Provides
    fun syncDebugListener(): SyncSequenceListener =
        SyncDebugListener()

    /**
     * This listener takes the shared store, so sync progress becomes SyncAction dispatches.
     */
    @Singleton
    @IntoSet
    @Provides
    fun actionDispatcherSequenceListener(
        store: Store<SyncState, SyncAction>
    ): SyncSequenceListener =
        ActionDispatcherSequenceListener(store)

    /**
     * After each sync, the entities the server refused to take: the failure notification is
     * posted (or cleared) from them.
     */
    @Singleton
    @IntoSet
    @Provides
    fun checkForFailedPush(
        @ApplicationContext context: Context,
        database: TogglDatabase,
        permissionChecker: PermissionCheckerService,
        notificationService: NotificationService,
        notificationManager: NotificationManager
    ): SyncSequenceListener =
        CheckForFailedPush(
            FailedSyncsSelector(DatabaseAccess(database)),
            SyncFailureNotifier(context, permissionChecker, notificationService, notificationManager)
        )
}
