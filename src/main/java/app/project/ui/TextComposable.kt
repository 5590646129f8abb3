/*
 * Renders the title as Material 3 Text in the current theme's primary text colour, which is read
 * through ThemeColorsAccess each time invoke runs.
 */
package app.project.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ThemeColorsAccess

class TextComposable(private val title: String) {

    @Composable
    operator fun invoke() {
        Text(
                text = title,
                color = ThemeColorsAccess.currentColors().text.primary
        )
    }
}
