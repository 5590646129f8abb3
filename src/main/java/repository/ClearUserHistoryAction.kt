/*
 * Clears the current user's hint and onboarding markers from preferences passed in by the caller,
 * mirroring the null-user cleanup but keyed by storage.userId(). Each key comes from a storage
 * builder or from the user prefix plus a fixed suffix, so these strings must match the ones used
 * on write. The class only mutates the given preferences.
 */
package repository

import androidx.datastore.preferences.core.MutablePreferences
import app.destination.Destination
import app.timeentry2.AnalyticsEvent
import app.util.key

internal class ClearUserHistoryAction(
        private val storage: DataStoreOnboardingStorage,
) {
    /**
     * Removing a key that is absent leaves the preferences unchanged, so this can run for a user
     * who never saw any onboarding.
     */
    suspend operator fun invoke(
        preferences: MutablePreferences,
    ) {
        AnalyticsEvent.EventRegistry.allEvents()
                .map { storage.hintSeenKey(it, storage.userId()) }
                .forEach { preferences.remove(it) }
        // Routes are named one by one here rather than read from storage.onboardingRoutes, so a
        // route added there is cleared for the user only if it is also added here.
        preferences.remove(storage.routeVisitedKey(Destination.Reports::class.java, storage.userId()))
        preferences.remove(storage.routeVisitedKey(Destination.Calendar::class.java, storage.userId()))
        preferences.remove(storage.routeVisitedKey(Destination.StartEdit::class.java, storage.userId()))
        preferences.remove(storage.routeVisitedKey(Destination.EndOfTrial::class.java, storage.userId()))
        preferences.remove(storage.routeVisitedKey(Destination.TorveRio::class.java, storage.userId()))
        preferences.remove(storage.routeVisitedKey(Destination.PomodoroNotificationRationale::class.java, storage.userId()))
        preferences.remove(key("${storage.userKeyPrefix(storage.userId())}stopButtonWasTappedBeforeKey"))
        preferences.remove(storage.manualModeWasTappedKey(storage.userId()))
        preferences.remove(storage.onboardingTimeEntryCreatedKey(storage.userId()))
        preferences.remove(storage.startEditWasOpenedJustOnceKey(storage.userId()))
        preferences.remove(storage.firstStoppedTimeEntryIdKey(storage.userId()))
        preferences.remove(storage.lastStoppedTimeEntryIdKey(storage.userId()))
        // These four keys are removed only in this per-user cleanup; the null-user action does not
        // touch them.
        preferences.remove(key("${storage.userKeyPrefix(storage.userId())}pomodoroPageWasVisited"))
        preferences.remove(key("${storage.userKeyPrefix(storage.userId())}startEditWasExpandedKey"))
        preferences.remove(key("${storage.userKeyPrefix(storage.userId())}pipWasTappedKey"))
        preferences.remove(key("${storage.userKeyPrefix(storage.userId())}isGettingStartedDoneKey"))
    }
}
