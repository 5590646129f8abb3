/*
 * Holds the update info and the external location to open, each null when absent.
 */
package com.weltera.restriction.update.domain

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.weltera.common.feature.navigation.ExternalLocation

data class AppUpdateState(
    val appUpdateInfo: AppUpdateInfo?,
    val externalLocationToShow: ExternalLocation?
)
