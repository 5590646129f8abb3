/*
 * Shows caller-supplied content in a modal Compose dialog on a rounded, colored surface. The
 * dialog never grows wider than 320 dp, and the caller's callback decides what happens on
 * dismissal.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.shapes

@Composable
fun TogglDialog(
    onDismissRequest: () -> Unit,
    backgroundColor: Color = TogglTheme.colors.surfaces.surfacePrimary,
    children: @Composable () -> Unit
) {
    // This width is only an upper bound, so narrow content gives a narrower dialog.
    val maxDialogWidth = 320.dp
    Dialog(onDismissRequest = onDismissRequest) {
        Box(
            modifier = Modifier
                .background(backgroundColor, shape = shapes.medium)
                .widthIn(max = maxDialogWidth),
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks multiple children on top of each other, all placed from the top-left
            // corner.
            children()
        }
    }
}
