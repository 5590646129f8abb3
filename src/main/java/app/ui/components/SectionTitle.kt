/*
 * Draws a section heading in 15sp semibold, coloured with the neutral text role of the palette
 * provided above it.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.themeColors

/**
 * The title of a list's section.
 */
@Composable
fun SectionTitle(title: String) {
    Text(title, color = themeColors().neutral.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
}
