/*
 * Removes every onboarding key built with a null user from preferences passed in by the caller, so
 * markers written before a user was known are cleared. Keys come from the storage's builders, so
 * this class never spells out most key strings.
 */
package repository

import androidx.datastore.preferences.core.MutablePreferences
import app.timeentry2.AnalyticsEvent
import app.util.key

internal class ClearOnboardingTrackedAction(
    private val storage: DataStoreOnboardingStorage
) {
    /**
     * Removes the onboarding markers that were stored without user information.
     */
    suspend operator fun invoke(preferences: MutablePreferences) {
        AnalyticsEvent.EventRegistry.allEvents()
            .map { storage.hintSeenKey(it, null) }
            .forEach { preferences.remove(it) }
        storage.onboardingRoutes
            .map { storage.routeVisitedKey(it, null) }
            .forEach { preferences.remove(it) }
        // The stop-button key has no builder on storage, so it is assembled from the null-user
        // prefix; removal works only if this suffix matches the string used where the marker is
        // written.
        preferences.remove(key("${storage.userKeyPrefix(null)}stopButtonWasTappedBeforeKey"))
        preferences.remove(storage.manualModeWasTappedKey(null))
        preferences.remove(storage.onboardingTimeEntryCreatedKey(null))
        preferences.remove(storage.startEditWasOpenedJustOnceKey(null))
        preferences.remove(storage.firstStoppedTimeEntryIdKey(null))
        preferences.remove(storage.lastStoppedTimeEntryIdKey(null))
    }
}
