/*
 * Builds click callbacks: one reports a fixed shortcut duration, and the other closes the token
 * reset screen.
 */
package app.startedit

import android.app.Activity
import android.content.Context
import app.tokenreset.TokenResetAction
import tokenreset.TokenResetViewModel
import java.time.Duration

private fun onDurationShortcutClicked(
        onDurationShortcutClicked: (Duration) -> Unit,
        duration: Duration
): () -> Unit {
    return {
        onDurationShortcutClicked(duration)
    }
}

/**
 * BackPressed is sent first. If the context is not an Activity, only the action is sent and
 * nothing is finished.
 */
private fun TokenResetViewModel.closeScreen(
        context: Context,
): () -> Unit = {
    this.store.send(TokenResetAction.BackPressed)
    (context as? Activity)?.finish()
}
