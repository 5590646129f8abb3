/*
 * Sends a resolved picture-in-picture action to the activity's store; a null from the resolver
 * dispatches nothing.
 */
package mainactivity

import app.action.AppAction
import com.weltera.ui.MainActivity

/**
 * Dispatches a picture-in-picture button's store action, if it stands for one.
 */
class PipActionHandler(private val activity: MainActivity) : suspend (AppAction?) -> Unit {
    override suspend operator fun invoke(action: AppAction?) {
        if (action != null) activity.store.dispatch(action)
    }
}
