/*
 * Maps a pair of an action set and an optional user to the same set paired with that user's id, or
 * null when there is no user.
 */
package app.loading.subscriptions

import app.timeentry2.User

internal class ActionMapper : (Pair<Set<Action>, User?>) -> Pair<Set<Action>, UserId?> {
    override fun invoke(action: Pair<Set<Action>, User?>): Pair<Set<Action>, UserId?> {
        val (actions, user) = action
        return actions to user?.userId
    }
}
