package navigation.deeplink

import app.destination.Destination
import deeplinks.DeepLinkUrls
import S4.E_2
import S4.F_2
import S4.k_2

class DeepLinkHandler(
    val deepLinkUrls : DeepLinkUrls
) {
    /**
     * Navigates to the top route of backStack only; with an empty backStack nothing happens.
     */
    fun navigate(
        navigator: k_2,
    ) {
        val currentRoute = backStack.lastOrNull() ?: return
        listOf(DeepLinkAction.Navigate(currentRoute.uriFor(deepLinkUrls), transitionFor(currentRoute))).forEach { a ->
            when(a) {
                is DeepLinkAction.Navigate -> navigator.n(E_2(null, null, a.uri), a.options, null)
                // A Nothing action pops, matching its use as a pop in BackStackOperations.
                DeepLinkAction.Nothing -> navigator.r()
            }
        }
    }

    /**
     * True when the controller finds no match for the top route's URI; an empty backStack counts
     * as handled.
     */
    fun isNotHandled(
        navController: F_2
    ): Boolean {
        val currentRoute = backStack.lastOrNull() ?: return false
        return navController.A(E_2(null, null, currentRoute.uriFor(deepLinkUrls))) == null
    }

    var backStack: List<Destination> = listOf()
}
