/*
 * Renders a title, a centred message and two full-width actions, emitted one after another with no
 * container of their own, so the caller's layout decides how they stack.
 */
package com.weltera.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.common.SecondaryButton
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun TitledMessageWithActions(
    title: String,
    message: String,
    primaryButtonText: String,
    primaryButtonAction: () -> Unit = {},
    secondaryButtonText: String,
    secondaryButtonAction: () -> Unit = {},
) {
    Text(
        text = title,
        style = MaterialTheme.typography.h5,
        color = TogglTheme.colors.ui._100,
        modifier = Modifier.padding(top = 30.dp),
    )

    // The explicit 16sp font size takes precedence over the size in the body1 style, and only the
    // message is centre-aligned.
    Text(
        modifier = Modifier.padding(vertical = grid_2),
        color = TogglTheme.colors.ui._100,
        text = message,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )

    // The primary action is drawn with SecondaryButton, and both actions default to no-op lambdas,
    // so an omitted action leaves a button that does nothing when tapped.
    SecondaryButton(primaryButtonText, Modifier.fillMaxWidth(), primaryButtonAction)

    TextButton(onClick = secondaryButtonAction, modifier = Modifier.fillMaxWidth()) {
        Text(secondaryButtonText, color = TogglTheme.colors.accent._100)
    }
}
