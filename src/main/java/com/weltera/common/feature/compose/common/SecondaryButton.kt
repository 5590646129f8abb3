/*
 * A text-only button built on PrimaryButton, with previews in both themes. The caller gives a
 * plain string, and the button body is always white text on the accent colour.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.weltera.common.feature.compose.ThemedPreview

@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Passed by position into PrimaryButton's modifier and onClick slots; enabled keeps its
    // default of true.
    PrimaryButton(
        modifier,
        onClick
    ) {
        Text(text = text, color = Color.White)
    }
}

@Preview
@Composable
fun PreviewRestrictionButtonLight() {
    ThemedPreview(false) {
        SecondaryButton(text = "Hello World!", modifier = Modifier.fillMaxWidth())
    }
}

@Preview
@Composable
fun PreviewRestrictionButtonDark() {
    ThemedPreview(true) {
        SecondaryButton(text = "Hello World!", modifier = Modifier.fillMaxWidth())
    }
}
