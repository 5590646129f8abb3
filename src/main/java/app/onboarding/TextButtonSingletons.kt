/*
 * Supplies one shared row content lambda, used by the notification rationale page's V_2.c button.
 * It draws bold 15 sp text in the theme's primary text colour.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.components.resolveText
import app.ui.components.toAnnotatedString
import app.ui.theme.ThemeColorsAccess

object TextButtonSingletons {
    /**
     * The string is resolved and converted to an AnnotatedString each time the lambda runs.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        val text = resolveText(2132018472).toAnnotatedString()
        val fontSize = 15.sp
        Text(
            text = text,
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
        )
    }
}
