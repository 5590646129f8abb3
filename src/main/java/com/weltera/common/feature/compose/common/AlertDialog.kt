/*
 * Shows a confirm-or-cancel prompt inside TogglDialog: a full-width message in body1 style,
 * followed by a row of two text buttons. The same onDismissRequest callback goes both to
 * TogglDialog and to the cancel button, so both dismiss paths run one handler. Two previews render
 * the same sample dialog under light and dark TogglTheme.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.R
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_3

/**
 * dismissButtonText falls back to the cancel string resource, which is resolved during
 * composition. onDismissRequest defaults to a no-op, so without a handler the cancel button does
 * nothing.
 */
@Composable
fun AlertDialog(
    text: String,
    confirmButtonText: String,
    onConfirmRequest: () -> Unit,
    dismissButtonText: String = stringResource(R.string.cancel),
    onDismissRequest: () -> Unit = {}
) {
    TogglDialog(onDismissRequest = onDismissRequest) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(grid_3),
                style = MaterialTheme.typography.body1
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(grid_1)
            ) {
                // Dismiss is placed before confirm, so the confirm button ends up nearest the end
                // edge. Both labels use the accent._120 color.
                TextButton(onClick = onDismissRequest) {
                    Text(text = dismissButtonText, color = TogglTheme.colors.accent._120)
                }

                TextButton(onClick = onConfirmRequest) {
                    Text(text = confirmButtonText, color = TogglTheme.colors.accent._120)
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewAlertDialogInLightTheme() {
    TogglTheme(darkTheme = false) {
        AlertDialog(
            text = "Delete Workspace?",
            confirmButtonText = "DELETE",
            onConfirmRequest = { },
            dismissButtonText = "CANCEL",
            onDismissRequest = { },
        )
    }
}

@Preview
@Composable
fun PreviewAlertDialogInDarkTheme() {
    // This preview differs from the light one only in passing darkTheme = true.
    TogglTheme(darkTheme = true) {
        AlertDialog(
            text = "Delete Workspace?",
            confirmButtonText = "DELETE",
            onConfirmRequest = { },
            dismissButtonText = "CANCEL",
            onDismissRequest = { },
        )
    }
}
