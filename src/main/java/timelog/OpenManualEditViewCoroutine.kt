/*
 * Suspends while the repository reloads the current user; returns nothing.
 */
package timelog

import app.sync.api.UserRepository

suspend fun openManualEditViewCoroutine(
    store: UserRepository
) {
    store.reloadUser()
}
