/*
 * Resolves the user for a deep link: the user already held in AppState if present, otherwise the
 * result of the repository's fetchTemplates.
 */
package app.mapping2

import app.action.AppState
import app.timeentry2.User

suspend fun AppState.deepLinkWorkspaceIdCoroutine(deepLinkReducer: NavigationReducer): User? {
    return user.value
        ?: deepLinkReducer.userRepository.fetchTemplates()
}
