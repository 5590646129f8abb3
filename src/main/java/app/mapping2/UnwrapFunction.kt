/*
 * Yields the DataState an ActionWrapper holds; any other action or wrapped content gives null.
 */
package app.mapping2

import app.action.AppAction
import app.state.DataState
import loadable.ActionWrapper

internal object UnwrapFunction : (AppAction) -> DataState? {
    override fun invoke(appAction: AppAction): DataState? =
        (appAction as? ActionWrapper<*>)?.unwrap() as? DataState?
}
