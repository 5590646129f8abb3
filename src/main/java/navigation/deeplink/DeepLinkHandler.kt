/*
 * Navigates to the deep link of the last destination in backStack, using that destination's
 * transition, and reports whether a given NavDestination fails to match that same URI. backStack
 * has to be set first: when it is empty, navigate does nothing and isNotHandled returns false.
 */
package navigation.deeplink

import app.destination.Destination
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import com.weltera.common.DeepLinkUrls
import javax.inject.Inject

class DeepLinkHandler @Inject constructor(
    val deepLinkUrls : DeepLinkUrls
) {
    fun navigate(
        navigator: NavController,
    ) {
        val currentRoute = backStack.lastOrNull() ?: return
        listOf(DeepLinkAction.Navigate(currentRoute.uriFor(deepLinkUrls), transitionFor(currentRoute))).forEach { a ->
            when(a) {
                is DeepLinkAction.Navigate -> navigator.navigate(NavDeepLinkRequest(a.uri, null, null), a.options, null)
                DeepLinkAction.Nothing -> navigator.popBackStack()
            }
        }
    }

    fun isNotHandled(
        navController: NavDestination
    ): Boolean {
        val currentRoute = backStack.lastOrNull() ?: return false
        return navController.matchDeepLink(NavDeepLinkRequest(currentRoute.uriFor(deepLinkUrls), null, null)) == null
    }

    /**
     * Only the last element of this list is read in this class.
     */
    var backStack: List<Destination> = listOf()
}
