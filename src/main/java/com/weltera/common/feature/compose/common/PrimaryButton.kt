/*
 * Themed, pill-shaped Material buttons, plus light and dark previews. PrimaryButton fixes the
 * background to the theme's accent colour and hands everything else to RoundButton. RoundButton
 * turns that colour into Material button colours and draws the caller's content as the button
 * body.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    children: @Composable () -> Unit = {}
) {
    // Passed by position, so onClick and modifier must stay in RoundButton's parameter order.
    RoundButton(
        onClick,
        modifier,
        backgroundColor = TogglTheme.colors.accent._100,
        enabled = enabled,
        children = children
    )
}

@Composable
fun RoundButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TogglTheme.colors.accent._100,
    enabled: Boolean = true,
    children: @Composable () -> Unit
) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)

    // Height is applied before padding, so the whole slot is 60dp and the visible button is
    // shorter by two grid_1 gaps.
    return Button(
        onClick,
        modifier = modifier
            .height(60.dp)
            .padding(vertical = grid_1),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = colors
    ) {
        children()
    }
}

@Preview
@Composable
fun PreviewPrimaryButtonLight() {
    // The flag picks the dark theme; the text stays white in both.
    ThemedPreview(false) {
        PrimaryButton(
            Modifier.fillMaxWidth()
        ) {
            Text(text = "Hello", color = Color.White)
        }
    }
}

@Preview
@Composable
fun PreviewPrimaryButtonDark() {
    ThemedPreview(true) {
        PrimaryButton(
            Modifier.fillMaxWidth()
        ) {
            Text(text = "Hello", color = Color.White)
        }
    }
}
