/*
 * Suspends while the repository clears the current user; returns nothing.
 */
package timelog

import app.sync.api.UserRepository

suspend fun reduceStepCoroutine(
    store: UserRepository
) {
    store.clearUser()
}
