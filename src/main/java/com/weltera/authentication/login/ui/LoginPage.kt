/*
 * Fills the shared email/password page with login texts and connects its callbacks to LoginAction
 * values. The flows pass through unchanged. Each text or validation callback sends its value on as
 * the matching action, so the reducer sees every change. The secondary action sends
 * ForgotPasswordTapped, and the auth-change link sends GoToSignUpTapped.
 */
package com.weltera.authentication.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import loadable.Loadable
import com.weltera.authentication.R
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.common.feature.compose.common.EmailPasswordAuthPage
import app.timeentry2.User
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.Flow

/**
 * Login screen built on the shared email/password page. It keeps no state of its own; every user
 * event becomes a LoginAction sent to the dispatcher.
 */
@Composable
fun LoginPage(
    emailFlow: Flow<Email>,
    passwordFlow: Flow<Password>,
    closeAction: () -> Unit,
    userFlow: Flow<Loadable<User>>,
    errorFlow: Flow<String?>,
    dispatcher: (LoginAction) -> Unit,
) {
    // The reducer ignores the validation actions it receives from these callbacks; on
    // LoginButtonTapped it checks the email and password itself.
    EmailPasswordAuthPage(
        pageTitle = stringResource(R.string.login_message),
        emailFlow = emailFlow,
        passwordFlow = passwordFlow,
        closeAction = closeAction,
        userFlow = userFlow,
        errorFlow = errorFlow,
        buttonsLabelResId = R.string.log_in,
        loadingLabelResId = R.string.logging_in,
        authChangeAdviceLabelResId = R.string.sign_up_call_to_action,
        onAuthChangeClick = { dispatcher(LoginAction.GoToSignUpTapped) },
        onAuthButtonClick = { dispatcher(LoginAction.LoginButtonTapped) },
        onEmailEntered = { dispatcher(LoginAction.EmailEntered(it)) },
        onPasswordEntered = { dispatcher(LoginAction.PasswordEntered(it)) },
        onEmailValidated = { dispatcher(LoginAction.EmailValidated(it)) },
        onPasswordValidated = { dispatcher(LoginAction.PasswordValidated(it)) },
        secondaryActionLabelResId = R.string.forgot_password,
        onSecondaryActionClick = { dispatcher(LoginAction.ForgotPasswordTapped) }
    )
}
