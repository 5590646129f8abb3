/*
 * Chooses which composable a Glance widget draws for each LoadState. It also draws the loading
 * message, either on its own or centred in a full-size box.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.widget3.LoadState

/**
 * Draws a widget by its load state: the loaded data through content, the placeholder while
 * nothing is loaded, a request to log in for a signed-out user, and loggedOutView (the caller's
 * plan notice) when the user's plan lacks the widget.
 */
@Composable
fun <T> RenderProjectState(
    loadState: LoadState<T>,
    content: @Composable (T) -> Unit,
    placeholder: @Composable () -> Unit,
    loggedOutView: @Composable () -> Unit,
) {
    // Only Loaded carries a value, and it goes to content; the other three states draw no data.
    when (loadState) {
        is LoadState.Loaded -> content(loadState.value)
        is LoadState.Uninitialized -> placeholder()
        // The logged-out text is read from the widget_logged_out string resource through the
        // composition's context.
        LoadState.LoggedOut -> MessageDialog.showMessageDialog(LocalContext.current.getString(R.string.widget_logged_out))
        LoadState.AvailableOnOtherPlans -> loggedOutView()
    }
}

/** What a widget shows while its data loads (isBig: the widget's small size, where it fills the widget). */
@Composable
fun RenderEmptyState(isBig: Boolean) {
    // The loading text is read from resources through LocalContext on every composition.
    val message = LocalContext.current.getString(R.string.widget_loading)
    // With isBig true the message is centred in a box that fills the widget; otherwise it goes
    // straight into the caller's layout.
    if (isBig) {
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) { MessageDialog.showMessageDialog(message) }
    } else {
        MessageDialog.showMessageDialog(message)
    }
}
