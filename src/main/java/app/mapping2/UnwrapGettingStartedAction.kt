/*
 * Extracts the GettingStartedAction carried by an AppAction. It returns null when the action is
 * not an ActionWrapper holding one.
 */
package app.mapping2

import app.action.AppAction
import loadable.ActionWrapper
import onboarding2.GettingStartedAction

object UnwrapGettingStartedAction :
    (AppAction) -> GettingStartedAction? {
    override fun invoke(AppAction: AppAction): GettingStartedAction? {
        // A wrapper whose unwrap() is null also passes and yields null. A wrapper holding any
        // other type is rejected here, so the nullable cast below cannot throw.
        return if (AppAction is ActionWrapper<*> && (
                    AppAction.unwrap() == null || AppAction.unwrap() is GettingStartedAction)) {
            AppAction.unwrap() as GettingStartedAction?
        } else null
    }
}
