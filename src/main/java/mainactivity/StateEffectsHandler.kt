/*
 * Shows each toast message as a long toast over the activity, then tells the store through the
 * ToastMessageShown action.
 */
package mainactivity

import android.widget.Toast
import app.action.AppAction
import com.weltera.ui.MainActivity

class StateEffectsHandler(private val activity: MainActivity) : suspend (String) -> Unit {
    override suspend operator fun invoke(result: String) {
        Toast.makeText(activity, result, Toast.LENGTH_LONG).show()
        // Dispatch follows showing so the state clears the message only after it was displayed.
        activity.store.dispatch(AppAction.ToastMessageShown)
    }
}
