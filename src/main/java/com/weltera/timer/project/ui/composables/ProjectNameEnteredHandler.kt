/*
 * Stores each edited text field value in the shared state, then passes only its plain text to the
 * callback.
 */
package com.weltera.timer.project.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ProjectNameEnteredHandler(
    private val onProjectNameEntered: (String) -> Unit,
    private val projectName: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        projectName.value = it
        onProjectNameEntered(it.text)
    }
}
