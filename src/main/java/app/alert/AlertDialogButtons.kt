package app.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import app.ui.theme.SpacingTokens

/**
 * Row of dialog actions aligned to the end: an optional dismiss button followed by the confirm button.
 *
 * @param confirmButtonText Label of the confirm button.
 * @param isDestructive Whether the enabled confirm label uses the danger color.
 * @param onConfirmRequest Called when the confirm button is clicked.
 * @param isEnabled Whether the confirm button is enabled.
 * @param dismissButtonText Label of the dismiss button; the button is hidden when this is blank.
 * @param onDismissRequest Called when the dismiss button is clicked.
 */
@Composable
internal fun AlertDialogButtons(
    confirmButtonText: String,
    isDestructive: Boolean,
    onConfirmRequest: () -> Unit,
    isEnabled: Boolean = true,
    dismissButtonText: String,
    onDismissRequest: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // A blank label, including one made only of spaces, drops both the dismiss button and its
        // spacer, so the confirm button stays alone at the end of the row.
        if (!dismissButtonText.isBlank()) {
            TextButton(onClick = onDismissRequest) {
                Text(
                    text = dismissButtonText,
                    color = AppTheme.colors.accent.base,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The gap sits only between the two buttons and goes away with the dismiss button.
            Spacer(modifier = Modifier.width(SpacingTokens.space8))
        }

        // The confirm button is always shown; isEnabled only changes whether clicks are accepted
        // and which color is used.
        TextButton(
            onClick = onConfirmRequest,
            enabled = isEnabled,
        ) {
            Text(
                text = confirmButtonText,
                color =
                    when {
                        // The disabled check comes first, so a disabled destructive action shows
                        // the disabled color, not the danger color.
                        !isEnabled -> AppTheme.colors.content.disabled
                        // The danger color applies only while the button is enabled.
                        isDestructive -> AppTheme.colors.danger.base
                        else -> AppTheme.colors.accent.base
                    },
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
