/*
 * Holds the permission onboarding screen's state: notification permission status and request
 * count, root tab preferences, feature config, user preferences and a navigation back stack. Back
 * stack changes return copies, so the original instance stays unchanged.
 */
package onboarding

import app.destination.Destination
import app.timeentry2.FeatureConfig
import app.timeentry2.UserPreferences
import navigation.pop
import navigation.deeplink.BackStackState

data class PermissionOnboardingState(
    val notificationPermissionWasGranted: Boolean,
    val notificationPermissionRequestCount: Int,
    val rootTabPreference: Destination?,
    val workspaceRootTabPreference: Destination?,
    val featureConfig: FeatureConfig?,
    val userPreferences: UserPreferences,
    override val backStack: List<Destination>,
    val localState: LocalState,
) : BackStackState {
    data class LocalState(
        val shouldRequestNotificationPermission: Boolean = false,
    )

    override fun withBackStack(list: List<Destination>): PermissionOnboardingState = copy(backStack = list)

    /**
     * Applies pop to backStack and passes the result to withBackStack, so only backStack differs
     * in the returned copy.
     */
    override fun popBackStack(): PermissionOnboardingState = withBackStack(backStack.pop())
}
