package com.weltera.common.feature.compose.common

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The text as a field value with the cursor after its last character.
 */
fun String.asTextFieldValue(): TextFieldValue = TextFieldValue(text = this, selection = TextRange(length))
