/*
 * Renders a themed Material 3 TextField whose text is owned by the caller: each edit goes out
 * through onInput and only appears once the caller passes the new value back. When enabled, the
 * first layout sets a remembered flag, and a DisposableEffect keyed on that flag then requests
 * focus and shows the soft keyboard. The keyboard Done action calls onDone.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

object InputField {

    /**
     * 通用输入框组件
     *
     * @param enabled 是否可编辑；可编辑时布局完成后自动获取焦点并弹出键盘
     * @param singleLine 为 true 时键盘动作按钮为"完成"，否则无动作
     * @param value 当前输入框显示的值（字符串）
     * @param placeholder 占位符提示文字
     * @param modifier 组件的样式修饰符
     * @param keyboardType 键盘类型
     * @param suffix 右侧单位标签，空白时不显示
     * @param focusRequester 输入框的焦点请求器
     * @param onInput 输入值变化回调
     * @param onDone 键盘"完成"按钮回调
     */
    @Composable
    fun inputField(
        enabled: Boolean,
        singleLine: Boolean,
        value: String,
        placeholder: String,
        modifier: Modifier = Modifier,
        keyboardType: KeyboardType = KeyboardType.Number,
        suffix: String = "",
        focusRequester: FocusRequester = remember { FocusRequester() },
        onInput: (String) -> Unit,
        onDone: () -> Unit
    ) {
        // Can be null when no software keyboard controller is provided, hence the safe call below.
        val keyboardController = LocalSoftwareKeyboardController.current

        // 记录输入框是否已完成布局
        val (isPositioned, setPositioned) = remember { mutableStateOf(false) }

        // Used for the cursor and indicator colors; the placeholder and suffix lambdas read the
        // theme again themselves.
        val colors = ThemeColorsAccess.currentColors()

        // The TextField is always single-line; the singleLine parameter only picks the IME action,
        // Done when true and None when false.
        TextField(
            value = value,
            onValueChange = onInput,
            modifier = modifier
                .focusRequester(focusRequester)
                .onGloballyPositioned {
                    // Disabled fields never set the flag, so they never take focus this way;
                    // layout repeats often, but writing true again leaves the state unchanged and
                    // triggers nothing.
                    if (enabled) {
                        setPositioned(true)
                    }
                },
            enabled = enabled,
            textStyle = TextStyle.Default.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            placeholder = {
                Text(
                    text = placeholder,
                    color = ThemeColorsAccess.currentColors().text.placeholder
                )
            },
            trailingIcon = {
                if (!suffix.isBlank()) {
                    // Shown only when suffix has a non-whitespace character, so " " hides it and
                    // "kg" shows it with end padding.
                    Text(
                        text = suffix,
                        modifier = Modifier.padding(end = SpacingTokens.suffixGap),
                        color = ThemeColorsAccess.currentColors().text.secondary
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = if (singleLine) ImeAction.Done else ImeAction.None
            ),

            keyboardActions = KeyboardActions(
                onDone = {
                    onDone()
                }
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                cursorColor = colors.brand.main,
                focusedIndicatorColor = colors.brand.main,
                unfocusedIndicatorColor = colors.text.primary,
                errorCursorColor = colors.error.main,
                errorIndicatorColor = colors.error.main,
                focusedTextColor = colors.text.primary,
                disabledTextColor = colors.text.primary,
                unfocusedTextColor = colors.text.primary
            )
        )

        // 布局完成后请求焦点并弹出软键盘
        DisposableEffect(isPositioned) {
            // Runs first with false and does nothing, then again once layout has set the flag,
            // when the requester is attached and requestFocus can succeed.
            if (isPositioned) {
                focusRequester.requestFocus()
                // Focus comes first so the keyboard opens for this field; the flag is never reset
                // here, so this happens once while the field stays composed.
                keyboardController?.show()
            }
            // Nothing to undo: focus and keyboard stay as they are when the field leaves
            // composition.
            onDispose { }
        }
    }
}
