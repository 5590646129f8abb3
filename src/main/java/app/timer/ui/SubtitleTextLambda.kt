/*
 * Shows the get_started_description string resource as Text with default styling.
 */
package app.timer.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun SubtitleTextLambda() {
    Text(
        text = stringResource(R.string.get_started_description)
    )
}
