/*
 * Dispatches ApiTokenInvalidated to the activity's store for each true value it receives, so a run
 * of true values sends one dispatch each.
 */
package mainactivity

import app.action.AppAction.ApiTokenInvalidated
import com.weltera.ui.MainActivity

/**
 * Only a true value is acted on; false emissions are ignored.
 */
class ProjectedStateHandler(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        // A false value sends nothing, so only the switch to true reports the token invalid.
        if (value) activity.store.dispatch(ApiTokenInvalidated)
    }
}
