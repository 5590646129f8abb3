/*
 * Actions the app-update screen can receive; only the website tap exists.
 */
package appupdate

import com.weltera.common.feature.domain.NonRestrictableAction

sealed class AppUpdateAction {

    data object GoToWebsiteTapped : AppUpdateAction(), NonRestrictableAction

}
