/*
 * Shows the welcome_tab_title string resource as Text with default styling.
 */
package app.timer.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun TitleTextLambda() {
    Text(
        text = stringResource(R.string.welcome_tab_title)
    )
}
