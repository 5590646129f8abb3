package app.reducers

import app.pendingdeletion.PendingDeletionAction
import app.timer2.Action

/**
 * Wraps a PendingDeletionAction in Action.PendingDeletion without changing it.
 */
object PendingDeletionActionFactory : (PendingDeletionAction) -> Action.PendingDeletion {
  override fun invoke(value: PendingDeletionAction): Action.PendingDeletion = Action.PendingDeletion(value)
}
