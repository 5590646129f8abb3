/*
 * Holds a single text-field decoration lambda inside an object, so callers share one instance
 * instead of building a new decorator on each use.
 */
package app.reminder.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeColorsAccess

object ComposeCache {
    // Decoration box for text fields: shows the inner text field inside an IconMenuBox
    val textFieldDecorator = object : Function3<@Composable () -> Unit, Composer, Int, Unit> {
        override fun invoke(
            innerTextField: @Composable () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // The modifier comes from i_2.d with 1f. The input color is read from the theme
            // through the composer given to invoke, so it tracks the current theme on every call.
            // No click handler is passed, and the inner field is wrapped in TextFieldInnerContent.
            IconMenuBox(
                modifier = i_2.d(
                    Modifier,
                    1f
                ),
                iconColor = ThemeColorsAccess.currentColors(composer)
                    .palette.input,
                onClick = null,
                content = TextFieldInnerContent(innerTextField)
            )
        }
    }
}
