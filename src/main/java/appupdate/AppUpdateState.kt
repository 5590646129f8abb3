/*
 * Holds the external location to open; null when none is set.
 */
package appupdate

import com.weltera.common.feature.navigation.ExternalLocation

data class AppUpdateState(
        val externalLocationToShow: ExternalLocation?
)
