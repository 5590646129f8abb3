/*
 * Forwards all five arguments unchanged to KotlinTextUtils.ModalSheetContent and adds no state or
 * logic of its own. The modifier goes last, by position, after the named arguments.
 */
package app.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.bottomsheet.ModalBottomSheetState
import app.util.KotlinTextUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.weltera.common.DeepLinkUrls

@Composable
fun NavHostContent(
    navController: NavHostController,
    deepLinkUrls: DeepLinkUrls,
    modalBottomSheetState: ModalBottomSheetState,
    appUpdateManager: AppUpdateManager,
    modifier: Modifier,
) {
    KotlinTextUtils.ModalSheetContent(
        navController = navController,
        deepLinkUrls = deepLinkUrls,
        modalBottomSheetState = modalBottomSheetState,
        appUpdateManager = appUpdateManager,
        modifier,
    )
}
