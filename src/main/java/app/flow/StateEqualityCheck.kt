package app.flow

import app.action.AppState

object StateEqualityCheck : (AppState, AppState) -> Boolean {
    /**
     * Returns true when only unrelated fields changed, so scheduling reruns solely when one of
     * these five inputs differs.
     */
    override fun invoke(old: AppState, new: AppState): Boolean {
        // getValue is called on both states, so both must hold a preferences value.
        val oldPrefs = old.userPreferences.getValue()
        val newPrefs = new.userPreferences.getValue()

        return oldPrefs.calendarIntegrationEnabled == newPrefs.calendarIntegrationEnabled
                && oldPrefs.calendarIds == newPrefs.calendarIds
                && oldPrefs.smartAlertsOption == newPrefs.smartAlertsOption
                && old.hasCalendarPermission == new.hasCalendarPermission
                && old.hasNotificationPermission == new.hasNotificationPermission
    }
}
