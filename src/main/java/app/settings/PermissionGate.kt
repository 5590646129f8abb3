/*
 * Wraps a permission status dependency and keeps a private default content item with an empty
 * title and three legal destinations.
 */
package app.settings

import app.healthconnect.PermissionStatus
import app.timeentry2.SettingsDestination
import ui.text.UiText

class PermissionGate(
    val permissionCheckerService: PermissionStatus
) {

    private companion object {
        /**
         * The list order sets the destination order: privacy policy, then terms, then licenses.
         */
        val defaultConfig = SettingsListItem.ContentItem(
            title = UiText.EMPTY,
            destinations = listOf(
                SettingsDestination.PrivacyPolicy,
                SettingsDestination.TermsOfService,
                SettingsDestination.Licenses,
            ),
        )
    }
}
