/*
 * Composable function object that calls showSuspendToast with the captured store, context and
 * action sender. It sets bit 1 of the stored flags and ignores its own changed argument.
 */
package app.flow

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.action.AppAction
import app.action.AppState
import app.redux.ScopableStore

class ContextActionContent(
    @JvmField val store: ScopableStore<AppState, AppAction>,
    @JvmField val context: Context,
    sendAppAction: AppActionSender,
    @JvmField val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Stored under the plain function type and cast back to AppActionSender in invoke. The cast
     * holds because the constructor accepts only that type.
     */
    @JvmField val sendAppAction: (AppAction) -> Unit = sendAppAction

    override operator fun invoke(composer: Composer, changed: Int) {
        showSuspendToast(store, context, sendAppAction as AppActionSender, composer, updateChangedFlags(changedFlags or 1))
    }
}
