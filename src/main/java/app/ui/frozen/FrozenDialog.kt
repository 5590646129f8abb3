/*
 * Draws the frozen-organization dialog body: a title, a centred message, a full-width primary
 * button and a text-style secondary button, each styled from the current theme colours and
 * typography. The four elements are emitted without a container of their own, so the caller's
 * layout arranges them.
 */
package app.ui.frozen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.showText
import theme.Dimen
import app.ui.theme.ThemeColorsAccess

object FrozenDialog {
    @Composable
    fun Content(
        title: String,
        message: String,
        primaryButtonText: String,
        primaryAction: () -> Unit,
        secondaryButtonText: String,
        secondaryAction: () -> Unit,
    ) {
        val typography = MaterialTheme.typography
        // Each element chains onto this empty Modifier separately, so paddings and widths do not
        // build up from one element to the next.
        val modifier = Modifier
        Text(
            title,
            modifier.padding(top = 30.dp),
            color = ThemeColorsAccess.currentColors().text.primary,
            style = typography.f,
        )
        // The same dialog body size is applied above and below, separating the message from the
        // title and the buttons.
        Text(
            message,
            modifier.padding(vertical = Dimen.size_dialogBodySize),
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = typography.j,
        )
        // The primary action goes through showText, while the secondary action uses a plain
        // TextButton tinted with the accent colour.
        showText(
            primaryButtonText,
            modifier.fillMaxWidth(),
            primaryAction,
        )
        TextButton(onClick = secondaryAction, modifier = modifier.fillMaxWidth()) {
            Text(secondaryButtonText, color = ThemeColorsAccess.currentColors().accent.content)
        }
    }
}
