package app.startedit

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import app.startedit.state.ToastState
import kotlinx.coroutines.CoroutineScope

/** Effect that shows a short toast for the current toast kind, if it has a message. */
internal fun showErrorToastEffect(
    toastState: State<ToastState>,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    // The first kind has no message
    val messageRes: Int? = when (toastState.value.kind.ordinal) {
        // Mapping depends on the enum's declaration order; reordering the kinds changes which
        // message appears.
        0 -> null
        1 -> 2132018643
        2 -> 2132018644
        3 -> 2132018649
        4 -> 2132017478
        else -> throw NoWhenBranchMatchedException()
    }
    if (messageRes != null) {
        // Runs once per effect launch, so the same kind only shows again if the effect restarts.
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
