/*
 * Picks one of two preset actions without doing any other work. When the repository reports being
 * online it returns ifUnsynced, otherwise ifSynced. The factory only carries a repository.
 */
package app.effects2

import app.sync.api.SessionRepository

class CheckUnsyncedDataEffect<Action>(
    private val repository: SessionRepository,
    private val ifUnsynced: Action,
    private val ifSynced: Action
) : app.redux.Effect<Action> {

    override suspend fun execute(): Action {
        return if (repository.isOnline()) {
            ifUnsynced
        } else {
            ifSynced
        }
    }

    class CheckUnsyncedDataEffectFactory(private val repository: SessionRepository)
}
