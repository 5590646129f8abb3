/*
 * Lays out an alert dialog's body as one padded column: the title, the message when one is given,
 * a fixed gap, then the button row from AlertDialogButtons. Every argument except the title and
 * message goes straight to that row, so click handling and button colors are decided there.
 */
package app.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.SpacingTokens

/**
 * Dialog body: the title, an optional message and the action buttons below them.
 */
@Composable
internal fun AlertContentLambda(
    title: String,
    text: String?,
    confirmButtonText: String,
    isEnabled: Boolean,
    onConfirmRequest: () -> Unit,
    dismissButtonText: String,
    onDismissRequest: () -> Unit,
) {
        // Start, top and end use space24 but the bottom uses only space8, which leaves the buttons
        // closer to the lower edge.
        Column(
            modifier =
                Modifier
                    .padding(
                        start = SpacingTokens.space24,
                        top = SpacingTokens.space24,
                        end = SpacingTokens.space24,
                        bottom = SpacingTokens.space8,
                    ),
        ) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = SpacingTokens.space16),
                style = MaterialTheme.typography.subtitle1,
            )
            // A null message drops the body text entirely, so the space24 spacer then sits
            // directly under the title's space16 bottom padding.
            if (text != null) {
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body2,
                )
            }
            Spacer(modifier = Modifier.height(SpacingTokens.space24))

            // No isEnabled argument is given, so the confirm button keeps AlertDialogButtons'
            // default enabled state; a blank dismissButtonText hides the dismiss button.
            AlertDialogButtons(
                confirmButtonText = confirmButtonText,
                isDestructive = isEnabled,
                onConfirmRequest = onConfirmRequest,
                dismissButtonText = dismissButtonText,
                onDismissRequest = onDismissRequest,
            )
        }
}
