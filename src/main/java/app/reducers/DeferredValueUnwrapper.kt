package app.reducers

import goal.deletion.DeletionAction
import app.timer2.Action
import loadable.ActionWrapper

/**
 * Returns null when value is not an ActionWrapper or its unwrapped content is not a
 * DeletionAction.
 */
internal object DeferredValueUnwrapper : (Action) -> DeletionAction? {
  override fun invoke(value: Action): DeletionAction? {
    return (value as? ActionWrapper<*>)?.unwrap() as? DeletionAction
  }
}
