package appupdate

import navigation.deeplink.ThemeSettings

/**
 * A null externalLocationToShow means no external location is pending.
 */
data class AppUpdateState(
        val externalLocationToShow: ThemeSettings?
)
