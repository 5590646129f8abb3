package app.reducers

import goal.deletion.DeletionAction
import app.timer2.Action

/**
 * Wraps a DeletionAction in Action.PendingDeletion without changing it.
 */
object PendingDeletionActionFactory : (DeletionAction) -> Action.PendingDeletion {
  override fun invoke(value: DeletionAction): Action.PendingDeletion = Action.PendingDeletion(value)
}
