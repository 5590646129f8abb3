/*
 * Renders an error block as a full-width column with horizontal padding: a heading in the theme's
 * error color, the caller's message centered below it, and a tappable label in the brand accent
 * color that triggers the send-reports action. Height-modified ProvideLayoutNode calls sit between
 * the three texts, at space8 after the heading and space16 before the label.
 */
package reports.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui2.Text
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess.currentColors
import app.settings2.SendActionCallback
import java.util.Locale

@Composable
internal fun showErrorMessage(errorMessage: String, sendReportsAction: ReportReceiverReference) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = SpacingTokens.space16, end = SpacingTokens.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading and the action label are both uppercased with Locale.getDefault(), so their
        // casing follows the device locale instead of a fixed one.
        Text(
            text = stringResource(reportActionColors1).uppercase(Locale.getDefault()),
            color = currentColors().feedback.error,
            fontSize = 15.sp,
            fontWeight = FontWeight.J,
        )
        ProvideLayoutNode(Modifier.height(SpacingTokens.space8))
        Text(
            text = errorMessage,
            textAlign = TextAlign.Center,
        )
        ProvideLayoutNode(Modifier.height(SpacingTokens.space16))
        // Only this label is clickable; its handler is built by passing sendReportsAction and the
        // constant 2 to SendActionCallback.
        Text(
            text = stringResource(reportAppLeftBarcodeLabelsText).uppercase(Locale.getDefault()),
            modifier = Modifier.clickable(
                onClick = SendActionCallback(sendReportsAction, 2)
            ),
            color = currentColors().brand.accent,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}
