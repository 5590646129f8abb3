/*
 * Shows a single-line outlined input for sign-in screens and keeps a framework autofill node in
 * step with it. Each edit goes first to the caller's onValueChange, then to AutofillManager under
 * the node's id. Each time layout places the field, the node's bounding box is set to its window
 * bounds and the current text is reported again. The label string also serves as the test tag.
 */
package com.weltera.common.feature.compose.common

import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.content.ContextCompat
import com.weltera.common.extensions.OreoApis
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_4

/**
 * The text is owned by the caller: the field only shows value and reports edits, so onValueChange
 * must feed the new value back. With the default colors, the focused and unfocused borders match,
 * so only the error state changes the border.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AuthenticationTextField(
    @StringRes labelResId: Int,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    trailingIcon: @Composable (() -> Unit)? = null,
    isErrorValue: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    activeColor: Color = TogglTheme.colors.ui._040,
    inactiveColor: Color = TogglTheme.colors.ui._040,
    errorColor: Color = TogglTheme.colors.error._100,
    autofillNode: AutofillNode
) {
    val context = LocalContext.current
    // The host view is passed to notifyValueChanged, and autofillNode.id identifies the field
    // within it.
    val view = LocalView.current
    // Autofill notifications are only sent where the framework autofill service exists
    var notifyAutoFillValueChanged: (String) -> Unit = {}
    // Below that level the lambda stays a no-op, so both notification calls below do nothing.
    if (OreoApis.areAvailable()) {
        // A null manager leaves the lambda in place, but the ?. call then sends nothing.
        val afm = ContextCompat.getSystemService(context, AutofillManager::class.java)
        notifyAutoFillValueChanged = { newInput ->
            afm?.notifyValueChanged(view, autofillNode.id, AutofillValue.forText(newInput))
        }
    }
    // The caller's modifier is chained last, after the padding, width, test tag and positioning
    // callback.
    OutlinedTextField(
        value = value,
        onValueChange = { newInput ->
            onValueChange(newInput)
            notifyAutoFillValueChanged(newInput.text)
        },
        modifier = Modifier
            .padding(horizontal = grid_4)
            .fillMaxWidth()
            .testTag(stringResource(labelResId))
            .onGloballyPositioned { layoutCoordinates ->
                autofillNode.boundingBox = layoutCoordinates.boundsInWindow()
                // This reports the text from the latest recomposition, so the autofill service
                // receives the current value even when the user has not typed.
                notifyAutoFillValueChanged(value.text)
            }
            .then(modifier),
        label = { Text(stringResource(labelResId)) },
        trailingIcon = trailingIcon,
        isError = isErrorValue,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = activeColor,
            errorCursorColor = errorColor,
            focusedBorderColor = activeColor,
            unfocusedBorderColor = inactiveColor,
            errorBorderColor = errorColor
        )
    )
}
