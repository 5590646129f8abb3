/*
 * Returns a NavGraphBuilder extension lambda that registers every destination when invoked, and
 * nothing is registered before then. Deep-link routes from DeepLinkUrls are added through
 * composable, composableList or bottomSheet, most with content from ComposableRoutes. An empty
 * "placeholder" route and route12 come after them.
 */
package app.flow

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.bottomsheet.ModalBottomSheetState
import com.google.android.play.core.appupdate.AppUpdateManager
import com.weltera.common.DeepLinkUrls

fun NavHostGraphBuilder(
    deepLinkUrls: DeepLinkUrls,
    modalBottomSheetState: ModalBottomSheetState,
    appUpdateManager: AppUpdateManager,
): NavGraphBuilder.() -> Unit {
    // The lambda captures the three arguments, so each builder it runs on gets the same routes and
    // the same sheet state and update manager.
    return {
        // -------------------------------------------------------------------------------------------------- Deep Links
        with(deepLinkUrls) {
            composable(route03Url, ComposableRoutes.route03)
            composable(route04Url, ComposableRoutes.route04)
            composable(route05Url, ComposableRoutes.route05)
            composableList(route06Url, ComposableRoutes.route06)
            composable(route07Url, ComposableRoutes.route07)
            bottomSheet(route08Url, ComposableRoutes.route08)
            bottomSheet(route09Url, ComposableRoutes.route09)
            composable(route10Url, ComposableRoutes.route10)
            composable(route11Url, ComposableRoutes.route11)
            composable(route13Url, ComposableRoutes.route13)
            composable(route14Url, ComposableRoutes.route14)
            composable(route15Url, ComposableRoutes.route15)
            composable(route16Url, ComposableRoutes.route16)
            composable(route17Url, ComposableRoutes.route17)
            composable(route18Url, ComposableRoutes.route18)
            composable(route19Url, ComposableRoutes.route19)
            composableList(route20Url, ComposableRoutes.route20)
            composableList(route21Url, ComposableRoutes.route21)
            composable(route22Url, ComposableRoutes.route22)
            composableList(route24Url, ComposableRoutes.route24)
            composableList(route25Url, ComposableRoutes.route25)
            composable(route26Url, ComposableRoutes.route26)
            composable(route27Url, ComposableRoutes.route27)
            composable(route28Url, ComposableRoutes.route28)
            composable(route29Url, ComposableRoutes.route29)
            composable(route30Url, ComposableRoutes.route30)
            composable(route31Url, ComposableRoutes.route31)
            composable(route32Url, ComposableRoutes.route32)
            bottomSheet(route33Url, ComposableRoutes.route33)
            composable(route35Url, ComposableRoutes.route35)
            composable(route36Url, ComposableRoutes.route36)
            composable(route37Url, ComposableRoutes.route37)
            composable(route38Url, ComposableRoutes.route38)
            composable(route46Url, ComposableRoutes.route46)
            composable(route47Url, ComposableRoutes.route47)
            composable(route02Url, ComposableRoutes.route02)
            bottomSheet(route34Url, ComposableRoutes.route34)
            // This is the only entry that uses modalBottomSheetState, and its content is built
            // inline rather than taken from ComposableRoutes.
            bottomSheet(peekableBottomSheetUrl) { PeekableBottomSheetContent(modalBottomSheetState) }
            bottomSheet(route43Url, ComposableRoutes.route43)
            bottomSheet(route44Url, ComposableRoutes.route44)
            bottomSheet(route45Url, ComposableRoutes.route45)
            composable(route39Url, ComposableRoutes.route39)
            // This is the only entry that uses appUpdateManager, and it hands the manager straight
            // to ViewModelDestination.
            composable(appUpdateUrl) { ViewModelDestination(appUpdateManager) }
            bottomSheet(route40Url, ComposableRoutes.route40)
            composable(route41Url, ComposableRoutes.route41)
            bottomSheet(route42Url, ComposableRoutes.route42)
            composableList(route23Url, ComposableRoutes.route23)
        }

        // -------------------------------------------------------------------------------------------------- Placeholder
        composable(
            route = "placeholder",
            content = {},
        )

        // It sits outside the with block, so the URL is read from deepLinkUrls explicitly, and it
        // is registered after the placeholder.
        composable(deepLinkUrls.route12Url, ComposableRoutes.route12)
    }
}
