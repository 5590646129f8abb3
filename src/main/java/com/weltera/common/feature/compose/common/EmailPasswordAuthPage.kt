/*
 * Renders one email/password form. Its fields live in local Compose state, while the caller's
 * store drives loading, errors and initial values through flows. Each field edit updates its local
 * state first, then reports the raw text, then validates the text and reports the result, so the
 * store hears about every keystroke. The optional flows decide which fields exist, and they also
 * feed values back into blank fields through a collector launched for each flow. Autofill nodes
 * for both fields are registered with the composition's autofill tree.
 */
package com.weltera.common.feature.compose.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.R
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.orForShortScreen
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.Flow
import loadable.Loadable

/**
 * The page of the email and password screens (login, sign-up, SSO, token reset): a title, an
 * email field when [emailFlow] is given, a password field when [passwordFlow] is given, the error
 * text, an optional secondary link (such as a forgotten password), the main button and, when
 * [authChangeAdviceLabelResId] is given, the link to the other form. Typed text stays in the fields; each edit is also handed out through [onEmailEntered] and
 * [onPasswordEntered], and the values from the flows fill a field only while it is blank.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailPasswordAuthPage(
    pageTitle: String,
    userFlow: Flow<Loadable<Any?>>,
    errorFlow: Flow<String?>,
    @StringRes buttonsLabelResId: Int,
    @StringRes loadingLabelResId: Int,
    onAuthButtonClick: () -> Unit,
    emailFlow: Flow<Email>? = null,
    passwordFlow: Flow<Password>? = null,
    closeAction: (() -> Unit)? = null,
    @StringRes authChangeAdviceLabelResId: Int? = null,
    onAuthChangeClick: () -> Unit = {},
    onEmailEntered: (String) -> Unit = {},
    onPasswordEntered: (String) -> Unit = {},
    shouldAskForStrongPassword: Boolean = false,
    isPasswordStrongCheck: (String) -> Boolean = { true },
    onEmailValidated: (Boolean) -> Unit = {},
    onPasswordValidated: (Boolean) -> Unit = {},
    @StringRes emailLabelResId: Int = R.string.email,
    @StringRes secondaryActionLabelResId: Int? = null,
    onSecondaryActionClick: () -> Unit = {},
) {
    // Until userFlow emits, the state is Uninitialized, so the page starts out not loading; only
    // Loading disables the button and swaps its label.
    val user by userFlow.collectAsState(initial = Loadable.Uninitialized)
    val error by errorFlow.collectAsState(initial = null)
    val isLoading = user is Loadable.Loading

    // Remembered without keys, so typed text, the error flags and password visibility survive
    // recomposition but are reset when the page leaves composition.
    val emailState = remember { mutableStateOf(TextFieldValue()) }
    val passwordState = remember { mutableStateOf(TextFieldValue()) }
    val emailErrorResource = remember { mutableStateOf<Int?>(null) }
    val isPasswordError = remember { mutableStateOf(false) }
    val shouldShowPassword = remember { mutableStateOf(false) }

    // Values from outside (the store) fill a field only while it is blank, and text typed before
    // the store knew it is handed out once.
    if (emailFlow != null) {
        // Keyed on the flow instance: a new flow cancels the running collection and starts one for
        // itself, and leaving composition cancels it.
        LaunchedEffect(emailFlow) {
            emailFlow.collect(EmailAddressCollector(ExternalEmailCollector(emailState, onEmailEntered)))
        }
    }
    if (passwordFlow != null) {
        LaunchedEffect(passwordFlow) {
            // Mirrors the email collection, wrapping the password field state and
            // onPasswordEntered.
            passwordFlow.collect(PasswordCollector(ExternalEmailCollector(passwordState, onPasswordEntered)))
        }
    }

    val autofillTree = LocalAutofillTree.current
    // Autofill writes the filled text straight into the field state, with the cursor after its
    // last character.
    val emailAutofillNode = remember {
        AutofillNode(autofillTypes = listOf(AutofillType.EmailAddress), onFill = { emailState.value = it.asTextFieldValue() })
    }
    val passwordAutofillNode = remember {
        AutofillNode(autofillTypes = listOf(AutofillType.Password), onFill = { passwordState.value = it.asTextFieldValue() })
    }
    // Registration reruns only when the composition's autofill tree changes; each time, the same
    // remembered nodes are added.
    DisposableEffect(autofillTree) {
        autofillTree += emailAutofillNode
        EmailFormOnDispose
    }
    DisposableEffect(autofillTree) {
        autofillTree += passwordAutofillNode
        PasswordFormOnDispose
    }

    // The handlers are built once around the remembered states, so every recomposition passes the
    // same objects down.
    val onEmailChange = remember { EmailTextChangeHandler(emailState) }
    val onPasswordChange = remember { PasswordTextChangeHandler(passwordState) }
    val setEmailError = remember { EmailErrorHandler(emailErrorResource) }
    val setPasswordError = remember { PasswordErrorHandler(isPasswordError) }
    val togglePasswordVisibility = remember { TogglePasswordVisibility(shouldShowPassword) }

    // PageWithTopLogo also receives the loading flag, alongside the disabled button.
    PageWithTopLogo(isLoading = isLoading, onClose = closeAction) {
        Spacer(Modifier.height(orForShortScreen(grid_4, grid_2)))
        Text(
            text = pageTitle,
            modifier = Modifier.padding(horizontal = grid_4),
            fontSize = 24.sp.orForShortScreen(20.sp),
            fontWeight = FontWeight.Medium,
            color = TogglTheme.colors.ui._100
        )
        Spacer(Modifier.height(grid_3))

        if (emailFlow != null) {
            // While the text is non-blank and Email.from does not return Valid,
            // invalid_email_error is shown. Erasing the text to blank clears the error, but
            // onEmailValidated still receives whatever Email.from decided. The keyboard action is
            // Next only when a password field follows.
            AuthenticationTextField(
                labelResId = emailLabelResId,
                value = emailState.value,
                onValueChange = { newValue ->
                    onEmailChange(newValue)
                    onEmailEntered(newValue.text)
                    // The error is shown only once something was typed, and cleared as soon as
                    // the address is valid.
                    val isValid = Email.from(newValue.text) is Email.Valid
                    setEmailError(if (isValid || newValue.text.isBlank()) null else R.string.invalid_email_error)
                    onEmailValidated(isValid)
                },
                isErrorValue = emailErrorResource.value != null,
                keyboardType = KeyboardType.Email,
                imeAction = if (passwordFlow != null) ImeAction.Next else ImeAction.Done,
                autofillNode = emailAutofillNode
            )
            // The error text sits under the field and is resolved from the string resource stored
            // in emailErrorResource.
            emailErrorResource.value?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(horizontal = grid_4),
                    color = TogglTheme.colors.error._100,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(grid_2))
        }

        if (passwordFlow != null) {
            // Two validity rules apply. With shouldAskForStrongPassword, the caller's
            // isPasswordStrongCheck decides, and a non-blank password that fails it is marked as
            // an error. Otherwise Password.from decides and the field is never marked, though
            // onPasswordValidated still reports the result. Example in strong mode: text that
            // fails the check gives an error, and blank text gives none.
            AuthenticationTextField(
                labelResId = R.string.password,
                value = passwordState.value,
                onValueChange = { newValue ->
                    onPasswordChange(newValue)
                    onPasswordEntered(newValue.text)
                    // Where a strong password is asked for, a weak one is marked as an error.
                    val isValid = if (shouldAskForStrongPassword) isPasswordStrongCheck(newValue.text)
                    else Password.from(newValue.text) is Password.Valid
                    setPasswordError(shouldAskForStrongPassword && newValue.text.isNotBlank() && !isValid)
                    onPasswordValidated(isValid)
                },
                trailingIcon = {
                    IconButton(onClick = { togglePasswordVisibility() }) {
                        // The icon shows the action a tap will take: VisibilityOff while the
                        // password is shown, and Visibility while it is hidden.
                        Icon(
                            imageVector = if (shouldShowPassword.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = stringResource(
                                if (shouldShowPassword.value) R.string.hide_password else R.string.show_password
                            )
                        )
                    }
                },
                isErrorValue = isPasswordError.value,
                visualTransformation = if (shouldShowPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                autofillNode = passwordAutofillNode
            )
            // In strong mode the hint is always visible, and it turns to the error colour while
            // the password is marked.
            if (shouldAskForStrongPassword) {
                Text(
                    text = stringResource(R.string.strong_password_hint),
                    modifier = Modifier.padding(horizontal = grid_4),
                    color = if (isPasswordError.value) TogglTheme.colors.error._100 else TogglTheme.colors.ui._060,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(grid_2))
        }

        // The secondary action, such as a forgotten-password link, sits between the fields and the
        // error text.
        secondaryActionLabelResId?.let {
            TextButton(onClick = onSecondaryActionClick, modifier = Modifier.padding(horizontal = grid_4)) {
                Text(text = stringResource(it), color = TogglTheme.colors.ui._100)
            }
            Spacer(Modifier.height(grid_2))
        }

        // A null or blank error string shows nothing, so the store can clear the message with
        // either one.
        error?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = grid_4),
                color = TogglTheme.colors.error._100,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(grid_2))
        }

        // While loading, the button is disabled and shows the loading label instead of the normal
        // one.
        AuthenticationButton(
            labelResId = if (isLoading) loadingLabelResId else buttonsLabelResId,
            enabled = !isLoading,
            onClick = onAuthButtonClick
        )

        // The spacer sits inside the let, so no extra gap is left when there is no auth-change
        // link.
        authChangeAdviceLabelResId?.let {
            Spacer(Modifier.height(grid_2))
            TextButton(
                onClick = onAuthChangeClick,
                modifier = Modifier
                    .padding(horizontal = grid_4)
                    .fillMaxWidth()
            ) {
                Text(text = stringResource(it), color = TogglTheme.colors.ui._100)
            }
        }
        Spacer(Modifier.height(grid_4))
    }
}
