/*
 * Defines the closed set of app-level actions, so a when over AppAction can be made exhaustive.
 * Subtypes come in two forms: plain events that carry their own payload, and wrappers that hold
 * one feature's action and hand it back from unwrap, which lets each feature's action type travel
 * inside the shared app-level type. Subtypes tagged NonRestrictableAction can be picked out from
 * the rest with a type check. Objects and data classes compare by value, while the plain classes
 * compare by identity.
 */
package app.action

import android.net.Uri
import app.calendar.UiAction
import app.destination.Destination
import app.destination.TimeEntryQueryParams
import app.effects2.Restriction
import app.frozen.state.FrozenAction
import app.reports2.ReportEvent
import app.state.DataState
import app.timer2.Action
import app.timeentry2.AppEvent
import app.timeentry2.Permission
import app.timeentry2.TimeEntryLocalId
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.restriction.update.domain.AppUpdateAction
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.common.feature.domain.AccessRestrictions
import com.weltera.common.feature.domain.NonRestrictableAction
import com.weltera.domain.loading.LoadingAction
import com.weltera.domain.reducers.LifecycleState
import com.weltera.restriction.organization.domain.FrozenOrganizationAction
import com.weltera.sync.domain.SyncAction
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import app.invites2.InviteAction
import loadable.ActionWrapper
import onboarding.ApiAction
import com.weltera.onboarding.domain.OnboardingAction
import onboarding2.GettingStartedAction
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import ui.ViewEffect

sealed class AppAction {
    data object BackButtonPressed : AppAction()
    data object ToastMessageShown : AppAction()
    /**
     * Subtypes that also implement NonRestrictableAction carry that marker alongside AppAction;
     * only the ones tagged with it here match a check for that type.
     */
    data object LowMemoryWarningReceived : AppAction(), NonRestrictableAction
    class FetchedConfig(val config: NavigationTab) : AppAction()
    class AccessRestrictionsLoaded(val accessRestrictions: LifecycleState) : AppAction(), NonRestrictableAction
    class AccessRestricted(val restrictions: Restriction) : AppAction(), NonRestrictableAction
    /**
     * Counts are keyed by Permission; as a data class, two instances are equal when their maps
     * hold the same entries.
     */
    data class SetPermissionRequestsCount(val permissionCounts: Map<Permission, Int>) :
        AppAction()

    /**
     * Plain class, so two results for the same permission and outcome are separate, unequal
     * objects.
     */
    class PermissionResult(val permission: Permission, val granted: Boolean) : AppAction()
    data class FeatureExecuted(val feature: AppEvent) : AppAction()
    /**
     * Routes are listed by their Destination subclass rather than by instance, so two routes of
     * the same class cannot be told apart in this list.
     */
    data class SetRoutesVisitedBefore(val visitedRoutes: List<Class<out Destination>>) :
        AppAction()
    data object ApiTokenInvalidated : AppAction()
    /**
     * The payload may be any AppAction subtype, including another EnqueueAction.
     */
    data class EnqueueAction(val action: AppAction) : AppAction()
    data class ProcessTimeEntryDeepLink(val urlParams: TimeEntryQueryParams) : AppAction()
    /**
     * Carries the same payload type as ProcessTimeEntryDeepLink, so handlers can tell the two
     * apart only by which subtype arrives.
     */
    data class ForceProcessTimeEntryDeepLink(val urlParams: TimeEntryQueryParams) : AppAction()
    /**
     * Only uri is required; the origin, analytics event and local time entry id default to null,
     * and all four fields take part in equality.
     */
    data class DeepLink(
        val uri: Uri,
        val shortcutOrigin: ShortcutOrigin? = null,
        val event: AnalyticsEvent? = null,
        val timeEntryId: TimeEntryLocalId? = null
    ) : AppAction(), NonRestrictableAction

    /**
     * Each wrapper exposes its inner action both through the overridden action property and
     * through unwrap, which returns that same property; this one also carries the
     * NonRestrictableAction marker.
     */
    class AppUpdate(override val action: AppUpdateAction) : AppAction(), ActionWrapper<AppUpdateAction>, NonRestrictableAction {
        override fun unwrap() = action
    }
    class Timer(override val action: Action) : AppAction(), ActionWrapper<Action> {
        override fun unwrap() = action
    }
    class Authentication(override val action: AuthenticationAction) : AppAction(), ActionWrapper<AuthenticationAction> {
        override fun unwrap() = action
    }
    class DataStateAction(override val action: DataState) : AppAction(), ActionWrapper<DataState> {
        override fun unwrap() = action
    }
    class Reports(override val action: ReportEvent) : AppAction(), ActionWrapper<ReportEvent> {
        override fun unwrap() = action
    }
    class WorkspaceError(override val action: WorkspaceErrorAction) : AppAction(), ActionWrapper<WorkspaceErrorAction>, NonRestrictableAction {
        override fun unwrap() = action
    }
    class TokenReset(override val action: TokenResetAction) : AppAction(), ActionWrapper<TokenResetAction>, NonRestrictableAction {
        override fun unwrap() = action
    }
    class Calendar(override val action: UiAction) : AppAction(), ActionWrapper<UiAction> {
        override fun unwrap() = action
    }
    class PermissionOnboarding(override val action: ApiAction) : AppAction(), ActionWrapper<ApiAction> {
        override fun unwrap() = action
    }
    class Onboarding(override val action: OnboardingAction) : AppAction(), ActionWrapper<OnboardingAction> {
        override fun unwrap() = action
    }
    class ViewEffectAction(override val action: ViewEffect) : AppAction(), ActionWrapper<ViewEffect> {
        override fun unwrap() = action
    }
    class GettingStarted(override val action: GettingStartedAction) : AppAction(), ActionWrapper<GettingStartedAction> {
        override fun unwrap() = action
    }
    class Frozen(override val action: FrozenAction) : AppAction(), ActionWrapper<FrozenAction>, NonRestrictableAction {
        override fun unwrap() = action
    }

    /**
     * Unlike most wrappers here, Invites is a data class, so two instances holding equal inner
     * actions are equal.
     */
    data class Invites(override val action: InviteAction) : AppAction(), ActionWrapper<InviteAction> {
        override fun unwrap() = action
    }

    data object DeepLinkErrorDialogDismissed : AppAction()

    data object InAppUpdateCompleted : AppAction()

    data class InAppUpdateResult(val result: String) : AppAction()

    data object ExternalLocationShown : AppAction(), NonRestrictableAction

    data class TextProcessingRequested(val descriptionFromText: String) : AppAction()

    /**
     * Implements TimeEntryActionSource instead of ActionWrapper; currentAction is a getter over
     * timeEntryAction and unwrap returns currentAction, so all three give the same object.
     */
    data class TimeEntryHandling(
        val timeEntryAction: TimeEntryAction
    ) : AppAction(), TimeEntryActionSource {

        override val currentAction: TimeEntryAction
            get() = timeEntryAction

        override fun unwrap() = currentAction

    }

    data class Settings(override val action: app.settings.SettingsAction) : AppAction(), ActionWrapper<app.settings.SettingsAction> {
        override fun unwrap() = action
    }

    class Loading(override val action: LoadingAction) : AppAction(), ActionWrapper<LoadingAction> {
        override fun unwrap() = action
    }
    class Sync(override val action: SyncAction) : AppAction(), ActionWrapper<SyncAction> {
        override fun unwrap() = action
    }
    class FrozenOrganization(override val action: FrozenOrganizationAction) : AppAction(), ActionWrapper<FrozenOrganizationAction>, NonRestrictableAction {
        override fun unwrap() = action
    }
    /**
     * Carries AccessRestrictions and, like the other restriction-related subtypes here, the
     * NonRestrictableAction marker.
     */
    class AccessRestrictionUpdated(val accessRestrictions: AccessRestrictions) : AppAction(), NonRestrictableAction
    class Lifecycle(val lifecycleState: LifecycleState) : AppAction(), NonRestrictableAction
    class CalendarPermissionStateRead(val granted: Boolean) : AppAction()
    /**
     * A single count, unlike SetPermissionRequestsCount, which keys its counts by Permission.
     */
    class SetCalendarPermissionRequestsCount(val count: Int) : AppAction()
    class SetTorveRioWasVisitedBefore(val wasVisited: Boolean) : AppAction()
}
