/*
 * Lists the two actions AppUpdateReducer handles, a website-button tap and received update info,
 * both also implementing NonRestrictableAction.
 */
package com.weltera.restriction.update.domain

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.weltera.common.feature.domain.NonRestrictableAction

sealed class AppUpdateAction {
    object GoToWebsiteTapped : AppUpdateAction(), NonRestrictableAction
    data class AppUpdateInfoReceived(val appUpdateInfo: AppUpdateInfo) : AppUpdateAction(),
        NonRestrictableAction
}
