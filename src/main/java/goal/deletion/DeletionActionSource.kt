/*
 * Lets an implementer supply one currentAction() and serves it as both the ActionWrapper action
 * and the unwrap() result.
 */
package goal.deletion

import loadable.ActionWrapper

interface DeletionActionSource : ActionWrapper<DeletionAction> {
    fun currentAction(): DeletionAction

    override val action: DeletionAction get() = currentAction()

    override fun unwrap(): DeletionAction = currentAction()
}
