/*
 * Draws a text button whose label switches between hiding and showing goals.
 */
package app.ui.buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.goals2.R

/**
 * Hides the goals while they are shown ([goalsShown]), or shows them again.
 */
@Composable
fun HideGoalsButton(modifier: Modifier, goalsShown: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The button only reports the click. Flipping goalsShown is up to the caller, so the label
        // changes only once the caller passes the new value.
        Text(stringResource(if (goalsShown) R.string.hide_goals else R.string.show_goals))
    }
}
