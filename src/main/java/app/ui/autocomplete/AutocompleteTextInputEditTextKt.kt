/*
 * Shows a multi-line text field with a hint overlay for autocomplete input, passing each edit out
 * as a new holder plus the cursor position. It asks for focus on its own once the text has been
 * laid out, the field is attached and it is enabled. When it loses that state or leaves
 * composition, it clears focus, hides the keyboard and reports itself unfocused. Focus changes
 * reach the caller only after the first layout.
 */
package app.ui.autocomplete

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import kotlinx.coroutines.launch
import app.ui.theme.ThemeColorsAccess

@Composable
fun AutocompleteTextInputEditText(
    autocompleteTextHolder: AutocompleteTextHolder,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    hint: AnnotatedString,
    onAutocompleteTextChange: (AutocompleteTextHolder, Int) -> Unit,
    onFocusChange: (isFocused: Boolean) -> Unit,
    onDone: (() -> Unit)?,
    modifier: Modifier
) {
    // Keyed on the holder instance, so passing a new holder, even one with the same text, resets
    // the field and puts the cursor at the end of the text; for example, "abc" gives cursor 3.
    var textState by remember(autocompleteTextHolder) {
        mutableStateOf(
            TextFieldValue(
                autocompleteTextHolder.value,
                selection = TextRange(autocompleteTextHolder.value.length)
            )
        )
    }
    // Focus is only requested once the text is laid out and the field is attached
    val (isTextLaidOut, setTextIsLaidOut) = remember { mutableStateOf(false) }
    val (isAttached, setIsAttached) = remember { mutableStateOf(false) }
    val (canRequestFocus, setCanRequestFocus) = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val colors = ThemeColorsAccess.currentColors()

    Box(modifier = modifier) {
        // The hint is drawn under the field in the same box, only while the text is empty.
        if (textState.text.isEmpty()) {
            Text(
                text = hint,
                color = colors.text.hint,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.testTag("DescriptionHint")
            )
        }
        BasicTextField(
            value = textState,
            onValueChange = {
                textState = it
                onAutocompleteTextChange(AutocompleteTextHolder(it.text), it.selection.start)
            },
            modifier = Modifier
                .testTag("DescriptionTextField")
                .fillMaxWidth()
                .onFocusChanged {
                    // Focus events raised before the first text layout are not passed to the
                    // caller.
                    if (isTextLaidOut) {
                        onFocusChange(it.isFocused)
                    }
                }
                .focusRequester(focusRequester)
                .onGloballyPositioned {
                    setIsAttached(it.isAttached)
                    // Both this callback and onTextLayout recompute the flag, because either may
                    // run last; each combines its own fresh value with the state the other has
                    // stored.
                    setCanRequestFocus(isTextLaidOut && it.isAttached && isEnabled)
                },
            readOnly = isReadOnly,
            textStyle = TextStyle(color = colors.text.primary, fontSize = 16.sp, fontWeight = FontWeight.Medium),
            keyboardOptions = if (onDone != null) KeyboardOptions(imeAction = ImeAction.Done) else KeyboardOptions.Default,
            keyboardActions = KeyboardActions(
                onDone = {
                    if (onDone != null) {
                        // Done is only offered when onDone is set; it drops focus and the keyboard
                        // and reports unfocused before calling onDone.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onFocusChange(false)
                        onDone.invoke()
                    }
                }
            ),
            cursorBrush = SolidColor(colors.accent.primary),
            singleLine = false,
            maxLines = 3,
            onTextLayout = {
                setTextIsLaidOut(true)
                setCanRequestFocus(isAttached && isEnabled)
            }
        )
    }
    // Restarts whenever the flag changes, so focus is requested each time it becomes true.
    DisposableEffect(canRequestFocus) {
        if (canRequestFocus) {
            coroutineScope.launch {
                focusRequester.requestFocus()
            }
        }
        // Disposal also runs when the flag changes, so a change from true to false, or leaving
        // composition, clears focus, hides the keyboard and reports unfocused.
        onDispose {
            if (canRequestFocus) {
                focusManager.clearFocus()
                keyboardController?.hide()
                onFocusChange(false)
            }
        }
    }
}
