/*
 * Defines every action the app-level store can receive as one closed hierarchy. Feature-specific
 * actions reach the store wrapped in a subclass that exposes the inner action through
 * ActionWrapper's action property. The other subclasses carry app-wide events, either with their
 * own payload or with none. Subclasses that also implement NonRestrictableAction are marked apart
 * from the rest, so code that checks for that interface can treat them differently.
 */
package com.weltera.domain

import android.net.Uri
import loadable.ActionWrapper
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.calendar.common.domain.CalendarAction
import com.weltera.common.feature.domain.AccessRestrictions
import com.weltera.common.feature.domain.NonRestrictableAction
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import com.weltera.domain.loading.LoadingAction
import com.weltera.domain.reducers.LifecycleState
import com.weltera.models.domain.Feature
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.reports.domain.ReportsAction
import com.weltera.restriction.organization.domain.FrozenOrganizationAction
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.restriction.update.domain.AppUpdateAction
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import app.settings.SettingsAction
import com.weltera.sync.domain.SyncAction
import com.weltera.timer.common.domain.TimerAction

/**
 * Because the class is sealed, all subclasses are listed here, so a when over AppAction can be
 * exhaustive without an else branch, and adding a subclass breaks the compile of such exhaustive
 * whens until they handle it.
 */
sealed class AppAction {
    /**
     * Plain classes, unlike the data classes below, compare by identity, so two Loading instances
     * wrapping the same action are not equal.
     */
    class Loading(override val action: LoadingAction) : AppAction(), ActionWrapper<LoadingAction>
    class Authentication(override val action: AuthenticationAction) : AppAction(), ActionWrapper<AuthenticationAction>
    class Timer(override val action: TimerAction) : AppAction(), ActionWrapper<TimerAction>
    class Reports(override val action: ReportsAction) : AppAction(), ActionWrapper<ReportsAction>
    class Calendar(override val action: CalendarAction) : AppAction(), ActionWrapper<CalendarAction>
    data class Settings(override val action: SettingsAction) : AppAction(), ActionWrapper<SettingsAction>
    class Sync(override val action: SyncAction) : AppAction(), ActionWrapper<SyncAction>
    class Onboarding(override val action: OnboardingAction) : AppAction(), ActionWrapper<OnboardingAction>
    /**
     * This and the next six subclasses implement NonRestrictableAction, unlike the wrappers above.
     */
    class AppUpdate(override val action: AppUpdateAction) : AppAction(), ActionWrapper<AppUpdateAction>, NonRestrictableAction
    class WorkspaceError(override val action: WorkspaceErrorAction) : AppAction(), ActionWrapper<WorkspaceErrorAction>, NonRestrictableAction
    class FrozenOrganization(override val action: FrozenOrganizationAction) : AppAction(), ActionWrapper<FrozenOrganizationAction>, NonRestrictableAction
    class TokenReset(override val action: TokenResetAction) : AppAction(), ActionWrapper<TokenResetAction>, NonRestrictableAction
    class AccessRestrictionUpdated(val accessRestrictions: AccessRestrictions) : AppAction(), NonRestrictableAction
    class Lifecycle(val lifecycleState: LifecycleState) : AppAction(), NonRestrictableAction
    /**
     * Objects are singletons with no payload, so every dispatch of this action is the same
     * instance.
     */
    object LowMemoryWarningReceived : AppAction(), NonRestrictableAction
    class TabSelected(val tab: Tab) : AppAction()
    object BackButtonPressed : AppAction()
    object ExternalLocationShown : AppAction()
    /**
     * shortcutOrigin may be null; as a data class, two DeepLinks with equal uri and origin compare
     * equal.
     */
    data class DeepLink(val uri: Uri, val shortcutOrigin: ShortcutOrigin?) : AppAction()
    data class TextProcessingRequested(val descriptionFromText: String) : AppAction()
    object ToastMessageShown : AppAction()
    class CalendarPermissionStateRead(val granted: Boolean) : AppAction()
    class SetCalendarPermissionRequestsCount(val count: Int) : AppAction()
    class SetTorveRioWasVisitedBefore(val wasVisited: Boolean) : AppAction()
    data class FeatureExecuted(val feature: Feature) : AppAction()
}
