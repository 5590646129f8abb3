/*
 * Shows a text field of at most three lines, filled from a DescriptionHolder, with a hint drawn
 * behind it while the text is empty. Local state keeps the edits. Each edit that changes the text
 * or the selection is reported through onTextChange. Focus changes go out through onFocusChange,
 * and the descriptionFocus flag moves focus in from the caller.
 */
package com.weltera.timer.common.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun AutocompleteTextInputEditText(
    description: DescriptionHolder,
    descriptionFocus: Boolean,
    hint: String,
    onTextChange: (String, TextRange) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The state is rebuilt whenever a different description is passed in, which drops local edits.
    // The cursor starts at the end, so "Some text description" (21 characters) puts it at offset
    // 21.
    val state = remember(description) {
        mutableStateOf(
            TextFieldValue(
                text = description.value,
                selection = TextRange(description.value.length)
            )
        )
    }

    Box(modifier = modifier, Alignment.TopStart) {
        if (state.value.text.isEmpty()) {
            Text(
                text = hint,
                color = TogglTheme.colors.ui._060,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        BasicTextField(
            value = state.value,
            onValueChange = { tfv: TextFieldValue ->
                if (state.value.text != tfv.text || state.value.selection != tfv.selection) {
                    onTextChange(tfv.text, tfv.selection)
                }
                state.value = tfv
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    onFocusChange(it.isFocused)
                }
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = TogglTheme.colors.ui._100,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            maxLines = 3,
            cursorBrush = SolidColor(TogglTheme.colors.accent._100)
        )
    }

    // Keyed on descriptionFocus, so this runs again only when the flag changes. True requests
    // focus for this field, and false clears focus through the focus manager.
    DisposableEffect(descriptionFocus) {
        if (descriptionFocus) {
            try {
                focusRequester.requestFocus()
            } catch (exception: IllegalArgumentException) {
                // Ignored: the focus requester may not be attached yet
            }
        } else {
            focusManager.clearFocus()
        }
        onDispose {}
    }
}

/**
 * Renders the field unfocused with a sample description, once for each theme flag supplied by
 * BooleanPreviewParameter.
 */
@Composable
fun AutocompleteTextInputEditTextPreview(@PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean) {
    ThemedPreview(darkTheme) {
        AutocompleteTextInputEditText(
            description = DescriptionHolder("Some text description"),
            descriptionFocus = false,
            hint = "What are you doing?",
            onTextChange = { _, _ -> },
            onFocusChange = {},
        )
    }
}
