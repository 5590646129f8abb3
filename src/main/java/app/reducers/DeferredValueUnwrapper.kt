package app.reducers

import app.pendingdeletion.PendingDeletionAction
import app.timer2.Action
import loadable.ActionWrapper

/**
 * Returns null when value is not an ActionWrapper or its unwrapped content is not a
 * PendingDeletionAction.
 */
internal object DeferredValueUnwrapper : (Action) -> PendingDeletionAction? {
  override fun invoke(value: Action): PendingDeletionAction? {
    return (value as? ActionWrapper<*>)?.unwrap() as? PendingDeletionAction
  }
}
