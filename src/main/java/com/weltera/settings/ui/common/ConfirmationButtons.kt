/*
 * Renders a cancel button followed by a confirm button, both with bold uppercase labels in the
 * accent colour, where only the confirm button can be disabled.
 */
package com.weltera.settings.ui.common

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.settings.R
import java.util.Locale

/**
 * Emits two sibling buttons without a layout of its own, so the caller's container decides how
 * they are placed; the labels default to the save and cancel strings.
 */
@Composable
internal fun ConfirmationButtons(
    confirmationButtonLabel: String = stringResource(R.string.save),
    cancellationButtonLabel: String = stringResource(R.string.cancel),
    isEnabled: Boolean,
    onDone: () -> Unit,
    onCancel: () -> Unit
) {
    TextButton(onClick = onCancel) {
        Text(
            text = cancellationButtonLabel.uppercase(Locale.getDefault()),
            color = TogglTheme.colors.accent._120,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
    // When isEnabled is false the button ignores clicks, and the label fades to 40% opacity to
    // show that.
    TextButton(onClick = onDone, enabled = isEnabled) {
        Text(
            text = confirmationButtonLabel.uppercase(Locale.getDefault()),
            modifier = if (!isEnabled) Modifier.alpha(0.4f) else Modifier,
            color = TogglTheme.colors.accent._120,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
