/*
 * Turns app actions into analytics user properties and sends them to an analytics client.
 * toUserProperties inspects a dispatched action and returns a list of properties, which may be
 * empty. Where a property combines two loaded values, it reads the missing value from the store's
 * current state. applyUserProperty then sends each item through the client setter that matches its
 * value type. The local_calendars count can come from either the preferences load or the calendars
 * load, once both values are present.
 */
package analytics

import app.action.AppAction
import app.action.AppState
import app.messaging.AnalyticsClient
import com.weltera.komposable.architecture.Mutable as Store2
import app.state.DataState
import app.state3.SyncAction
import app.timeentry2.AppEvent
import app.timeentry2.Permission
import app.timeentry2.UserOrganizationLookup
import loadable.loadedMapOrEmpty
import loadable.zipLoaded
import onboarding2.GettingStartedSteps

/**
 * Routes each subtype to the client setter for its value type; the IntProp setter takes the value
 * before the key.
 */
fun AnalyticsClient.applyUserProperty(userProperty: UserProperty) {
    when (userProperty) {
        is UserProperty.BoolProp -> setBooleanUserProperty(userProperty.key, userProperty.value)
        is UserProperty.IntProp -> setIntUserProperty(userProperty.value, userProperty.key)
        is UserProperty.StringProp -> setStringUserProperty(userProperty.key, userProperty.value)
    }
}

/**
 * Gives the property key used for PermissionResult actions, one fixed string per permission.
 */
fun Permission.permissionName() = when (this) {
    Permission.CalendarPerm -> "CalendarPerm"
    Permission.NotificationPerm -> "NotificationPerm"
    Permission.CameraPerm -> "CameraPerm"
    Permission.ScheduleExactAlarmsPerm -> "ScheduleExactAlarmsPerm"
}

/**
 * Returns an empty list for every action not matched below, so a caller can apply the result
 * without checks. A PermissionResult yields one flag keyed by permissionName.
 * BlankUserSetupFinished sends variant strings that read "null" when featureConfig is null.
 */
fun AppAction.toUserProperties(state: Store2<AppState>): List<UserProperty> {
    return when (this) {
        is AppAction.DataStateWrapper -> when (dataState) {
            is DataState.ExternalCalendarsLoaded ->
                dataState.calendars.getOrNull()?.fold(0) { count, cal -> if (cal.selected) count + 1 else count }?.let {
                    // Counts only the selected calendars, for example three calendars with two
                    // selected give external_calendars = 2. An unloaded result gives no property.
                    listOf(UserProperty.IntProp("external_calendars", it))
                } ?: emptyList()
            is DataState.OrganizationsLoaded -> {
                // Needed because maxOf throws on an empty collection.
                if (dataState.organizations.isEmpty()) {
                    emptyList()
                } else {
                    val allOrganizations = dataState.organizations
                    // An organization counts as paid when it is not on trial and its plan id is
                    // non-zero; a null trialInfo counts as not on trial. For example, plans 0 and
                    // 5 plus a trial on plan 7 give 1.
                    val paidOrganizations = allOrganizations.filter { it.trialInfo?.trial != true && it.pricingPlanId != 0L }
                    // The largest user count across all organizations, narrowed to Int.
                    val maxUsers = allOrganizations.maxOf { it.userCount }.toInt()
                    // The current organization can be resolved only once the user has loaded. The
                    // lookup also uses the loaded workspaces and the organizations keyed by id.
                    val user = state.stateSource().user.getOrNull()
                    val organization = if (user != null) {
                        UserOrganizationLookup.findOrganization(
                            user,
                            state.stateSource().workspaces.loadedMapOrEmpty(),
                            allOrganizations.associateBy { it.organizationId }
                        )
                    } else {
                        null
                    }
                    // With no resolved organization, plan id falls back to 0 and trial to false,
                    // so all five properties are still sent.
                    val planId = organization?.pricingPlanId?.toInt() ?: 0
                    val isTrial = organization?.trialInfo?.trial ?: false
                    listOf(
                        UserProperty.IntProp("all_organizations", allOrganizations.count()),
                        UserProperty.IntProp("paid_organizations", paidOrganizations.count()),
                        UserProperty.IntProp("max_organization_users", maxUsers),
                        UserProperty.IntProp("organization_plan_id", planId),
                        UserProperty.BoolProp("organization_is_trial", isTrial)
                    )
                }
            }
            is DataState.FeatureConfigLoaded -> listOf(
                UserProperty.BoolProp("pip_enabled", dataState.featureConfig.isPipEnabled),
                UserProperty.BoolProp("SmartNotifications", dataState.featureConfig.isSmartNotificationsEnabled),
                UserProperty.BoolProp("goals_enabled", dataState.featureConfig.isGoalsEnabled)
            )
            is DataState.UserPreferencesLoaded -> listOfNotNull(
                zipLoaded(dataState.userPreferences, state.stateSource().calendars)?.let {
                    // zipLoaded yields a pair only when both values are available. A null is
                    // dropped by listOfNotNull, which leaves only the preference flags.
                    val (preferences, calendars) = it
                    // Counts the calendar keys found among the preferred calendar ids. For
                    // example, keys a, b, c with preferred ids b, c, d give 2.
                    val count = calendars.keys.fold(0) { count, key ->
                        if (preferences.calendarIds.contains(key)) count + 1 else count
                    }
                    UserProperty.IntProp("local_calendars", count)
                }
            ) + (
                dataState.userPreferences.getOrNull()?.let { pref ->
                    listOf(
                        UserProperty.BoolProp("ShowQRScannerEnabled", pref.showQRScanner),
                        UserProperty.BoolProp("ShowGoalsEnabled", pref.showGoalsEnabled),
                        UserProperty.BoolProp("RunningTimerNotification", pref.isRunningTimerNotificationEnabled),
                        UserProperty.BoolProp("StoppedTimerNotification", pref.isStoppedTimerNotificationEnabled),
                        UserProperty.BoolProp("TEInviteNotification", pref.isTimeEntryInvitationsNotificationEnabled)
                    )
                } ?: emptyList()
            )
            is DataState.CalendarsLoaded -> {
                // Computes the same local_calendars count from the calendars side, using the
                // preferences already held in state. Nothing is emitted until both values are
                // available.
                zipLoaded(state.stateSource().userPreferences, dataState.calendars)?.let {
                    val (preferences, calendars) = it
                    // Here the loaded calendars are a collection whose ids are checked against the
                    // preferred ids.
                    val count = calendars
                        .map { it.id }
                        .fold(0) { count, id ->
                            if (preferences.calendarIds.contains(id)) count + 1 else count
                        }
                    // This is a single-item list whenever both values are present, even when the
                    // count is 0.
                    listOf(UserProperty.IntProp("local_calendars", count))
                } ?: emptyList()
            }
            is DataState.RawFeatureUsageLoaded -> dataState.featureUsageTrackData
                .filter { it.feature in GettingStartedSteps.steps && it.count > 0 }
                .map { datum ->
                    val key = when (datum.feature) {
                        // A step without a mapping below reaches error and throws, so every entry
                        // in GettingStartedSteps.steps needs a key here.
                        AppEvent.BillableEvent.Created -> "Feature_TimeEntryCreated"
                        AppEvent.BillableEvent.AssignProject -> "Feature_AssignProject"
                        AppEvent.FeatureFlag.PermissionGiven -> "Feature_NotifsPermGiven"
                        AppEvent.Action.CalendarConnected -> "Feature_CalConnected"
                        AppEvent.InstallationEvent.AnyInstalled -> "Feature_WidgetInstalled"
                        AppEvent.FeatureFlag.RunningTimerEnabled -> "Feature_RunningNotifsOn"
                        AppEvent.FeatureFlag.InvitationsEnabled -> "Feature_InviteNotifsOn"
                        AppEvent.FeatureFlag.IdleTimerEnabled -> "Feature_IdleNotifsOn"
                        else -> error("Feature ${datum.feature} is not supported for analytics")
                    }
                    // The usage count is sent as a string, for example 4 becomes "4".
                    UserProperty.StringProp(key, datum.count.toString())
                }
            else -> emptyList()
        }
        is AppAction.SyncActionWrapper -> when (syncAction) {
            is SyncAction.BlankUserSetupFinished ->
                listOf(
                    UserProperty.BoolProp("wasBlankUserOnAndroid", true),
                    UserProperty.StringProp("notifPermOnboardVariant", state.stateSource().featureConfig?.notificationPermissionOnboardingVariant.toString()),
                    UserProperty.StringProp("OnboardingTrackerVariant", state.stateSource().featureConfig?.onboardingTrackerVariant?.name.toString()),
                )
            else -> emptyList()
        }
        is AppAction.PermissionResult -> listOf(UserProperty.BoolProp(permission.permissionName(), granted))
        else -> emptyList()
    }
}
