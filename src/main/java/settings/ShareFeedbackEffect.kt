package settings

import android.content.Context
import android.content.Intent
import app.settings.SettingsAction

suspend fun ShareFeedbackEffect(
    state: MainSettingsViewState,
    context: Context,
    onAction: (SettingsAction) -> Unit,
) {
    // The chooser is started before TogglTrackRecommended is sent; without that action the state could
    // keep asking to share on the next run.
    if (state.shouldShareAppUrl) {
        val intent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, context.getString(R.string.androidAppUrl))
                type = "text/plain"
            }
        context.startActivity(Intent.createChooser(intent, null))
        onAction(SettingsAction.TogglTrackRecommended)
    }
}
