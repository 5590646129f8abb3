package app.action

import ac.DeepLinkTarget
import android.net.Uri
import app.calendar.UiAction
import app.destination.Destination
import app.destination.TimeEntryQueryParams
import app.effects2.ActionMarker
import app.effects2.LoadingStatus
import app.effects2.Restriction
import app.frozen.state.FrozenAction
import app.reports2.ReportEvent
import app.state.DataState
import app.timer2.Action
import app.timeentry2.AppEvent
import app.timeentry2.Permission
import app.timeentry2.TimeEntryIdValue
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import app.tokenreset.TokenResetAction
import appupdate.AppUpdateAction
import authentication.AuthenticationAction
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import app.invites2.InviteAction
import loadable.ActionWrapper
import onboarding.ApiAction
import onboarding.OnboardingAction
import onboarding2.GettingStartedAction
import restriction.workspace.domain.WorkspaceErrorAction
import ui.ViewEffect

/**
 * Every app-wide action derives from this sealed class, so a `when` over it must handle each
 * subtype listed here or use an else branch.
 */
sealed class AppAction {
    data object BackButtonPressed : AppAction()
    data object ToastMessageShown : AppAction()
    /**
     * Subtypes that also implement ActionMarker carry that marker alongside AppAction; only the
     * ones tagged with it here match a check for that type.
     */
    data object LowMemoryWarningReceived : AppAction(), ActionMarker
    class FetchedConfig(val config: ClockFaceView) : AppAction()
    class AccessRestrictionsLoaded(val accessRestrictions: LoadingStatus) : AppAction(), ActionMarker
    class AccessRestricted(val restrictions: Restriction) : AppAction(), ActionMarker
    /**
     * Being a data class, two instances with equal maps compare equal, unlike the plain classes
     * nearby, which compare by identity.
     */
    data class SetPermissionRequestsCount(val permissionCounts: Map<Permission, Int>) :
        AppAction()

    class PermissionResult(val permission: Permission, val granted: Boolean) : AppAction()
    data class FeatureExecuted(val feature: AppEvent) : AppAction()
    data class SetRoutesVisitedBefore(val visitedRoutes: List<Class<out Destination>>) :
        AppAction()
    data object ApiTokenInvalidated : AppAction()
    /**
     * The enqueued action is itself an AppAction, so wrappers can nest to any depth.
     */
    data class EnqueueAction(val action: AppAction) : AppAction()
    data class ProcessTimeEntryDeepLink(val urlParams: TimeEntryQueryParams) : AppAction()
    data class ForceProcessTimeEntryDeepLink(val urlParams: TimeEntryQueryParams) : AppAction()
    /**
     * Only the uri is required; origin, analytics event and entry id default to null when a link
     * carries none of them.
     */
    data class DeepLink(
        val uri: Uri,
        val shortcutOrigin: DeepLinkTarget? = null,
        val event: AnalyticsEvent? = null,
        val timeEntryId: TimeEntryIdValue? = null
    ) : AppAction(), ActionMarker

    /**
     * Wrapper subtypes hand their inner feature action back through unwrap(); each returns the
     * constructor value unchanged.
     */
    class AppUpdate(val action: AppUpdateAction) : AppAction(), ActionWrapper, ActionMarker {
        override fun unwrap() = action
    }
    class Timer(val action: Action) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class Authentication(val action: AuthenticationAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class DataStateAction(val action: DataState) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class Reports(val action: ReportEvent) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class WorkspaceError(val action: WorkspaceErrorAction) : AppAction(), ActionWrapper, ActionMarker {
        override fun unwrap() = action
    }
    class TokenReset(val action: TokenResetAction) : AppAction(), ActionWrapper, ActionMarker {
        override fun unwrap() = action
    }
    class Calendar(val action: UiAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class OnboardingApi(val action: ApiAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class Onboarding(val action: OnboardingAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class ViewEffectAction(val action: ViewEffect) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class GettingStarted(val action: GettingStartedAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
    class Frozen(val action: FrozenAction) : AppAction(), ActionWrapper, ActionMarker {
        override fun unwrap() = action
    }

    data class Invites(val action: InviteAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }

    data object DeepLinkErrorDialogDismissed : AppAction()

    data object InAppUpdateCompleted : AppAction()

    data class InAppUpdateResult(val result: String) : AppAction()

    data object ExternalLocationShown : AppAction(), ActionMarker

    data class TextProcessingRequested(val descriptionFromText: String) : AppAction()

    /**
     * Here unwrap() returns currentAction, which is the same object as timeEntryAction, so both
     * paths reach one value.
     */
    data class TimeEntryHandling(
        val timeEntryAction: TimeEntryAction
    ) : AppAction(), TimeEntryActionSource {

        override val currentAction: TimeEntryAction
            get() = timeEntryAction

        override fun unwrap() = currentAction

    }

    data class Settings(val action: app.settings.SettingsAction) : AppAction(), ActionWrapper {
        override fun unwrap() = action
    }
}
