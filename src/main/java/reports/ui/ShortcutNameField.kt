/*
 * Shows a single-line, borderless text field for naming a shortcut next to a Done button, and
 * moves keyboard focus into the field once it is on screen. Each edit goes to both onValueChange
 * and onImeAction, the caller's hasFocus state records that the field has been positioned, and the
 * Done button calls onDone.
 */
package reports.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

/**
 * hasFocus is written here as well as read, so the caller that owns it sees it turn true after the
 * field's first layout.
 */
@Composable
internal fun ShortcutNameField(
    modifier: Modifier,
    focusRequester: FocusRequester,
    text: String,
    onValueChange: (String) -> Unit,
    onImeAction: (String) -> Unit,
    onDone: () -> Unit,
    hasFocus: MutableState<Boolean>,
    placeholder: String,
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The keyboard action is None and no keyboardActions are set, so onImeAction only ever runs
    // from here, once per edit and after onValueChange, with the same value.
    TextField(
        value = text,
        onValueChange = { value ->
            onValueChange(value)
            onImeAction(value)
        },
        modifier = Modifier
            .weight(1f)
            .focusRequester(focusRequester)
            .onGloballyPositioned {
                // This runs after every layout pass, so the flag is set on the first placement and
                // set to true again on each later one.
                hasFocus.value = true
            },
        textStyle = TextStyle(
            color = AppTheme.colors.text.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        ),
        placeholder = {
            Text(text = placeholder)
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
        singleLine = true,
        shape = RectangleShape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = AppTheme.colors.text.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
    // The focus request only works once the field has been laid out
    if (hasFocus.value) {
        // Keyed on Unit, the effect launches once when hasFocus first becomes true and is not
        // relaunched while it stays true; if hasFocus turns false and then true again, it leaves
        // and re-enters composition and asks for focus again.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
    // onDone gets no argument, so the caller must take the final text from the value it passed in
    // as text.
    IconButton(onClick = { onDone() }) {
        Icon(imageVector = Icons.Filled.Done, contentDescription = null)
    }
}
