package navigation.deeplink

import app.destination.Destination

/**
 * Turns the change from oldRoutes to newRoutes into pops followed by navigations, keeping the
 * longest prefix where each pair has the same route type.
 */
class BackStackOperations(
    private val navigator: DeepLinkHandler,
    private val oldRoutes: List<Destination>,
    private val newRoutes: List<Destination>
) {
    suspend fun SequenceScope<DeepLinkAction>.run() {
        // One pop for every old route from the first one that no longer matches the new back stack
        val nothings = oldRoutes
            .withIndex()
            .fold(emptyList<DeepLinkAction>()) { operationsSoFar, (index, oldRoute) ->
                if(operationsSoFar.isNotEmpty()) return@fold operationsSoFar + DeepLinkAction.Nothing
                // An old stack longer than the new one yields null here, which starts the popping.
                val newRoute = newRoutes.getOrNull(index)
                if(newRoute == null || !oldRoute.sameRouteType(newRoute)) return@fold listOf(DeepLinkAction.Nothing)
                else return@fold operationsSoFar
            }
        // Pops are issued before any navigation so new routes land on the kept prefix. Example:
        // old [A, B, C], new [A, D]: B differs at index 1, so two pops, then navigate to index 1
        // (3 - 2) onward, only D.
        yieldAll(nothings)
        // Then navigate to every new route after the kept common prefix
        val operations = (oldRoutes.size - nothings.size..<newRoutes.size).map { index ->
            val destination = newRoutes[index]
            val uri = destination.uriFor(navigator.deepLinkUrls)
            val options = transitionFor(destination)
            DeepLinkAction.Navigate(uri, options)
        }
        operations.forEach { operation -> yield(operation) }
    }
}
