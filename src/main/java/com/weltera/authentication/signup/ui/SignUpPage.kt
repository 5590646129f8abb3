/*
 * Shows the sign-up screen by reusing the shared email/password auth page with sign-up title and
 * labels, and turns each UI callback into a SignUpAction passed to the dispatcher. The caller owns
 * the email, password, user and error state and passes it in as flows, so this composable keeps no
 * state of its own. Strong-password checking is on, and a password counts as strong when
 * Password.from returns Password.Strong.
 */
package com.weltera.authentication.signup.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import loadable.Loadable
import com.weltera.authentication.R
import com.weltera.authentication.signup.domain.SignUpAction
import com.weltera.common.feature.compose.common.EmailPasswordAuthPage
import app.timeentry2.User
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.Flow

@Composable
fun SignUpPage(
    emailFlow: Flow<Email>,
    passwordFlow: Flow<Password>,
    closeAction: () -> Unit,
    userFlow: Flow<Loadable<User>>,
    errorFlow: Flow<String?>,
    dispatcher: (SignUpAction) -> Unit,
) {
    // Besides the raw entered text, the shared page reports email and password values once they
    // are validated, and these are sent as separate EmailValidated and PasswordValidated actions.
    EmailPasswordAuthPage(
        pageTitle = stringResource(R.string.sign_up_message),
        emailFlow = emailFlow,
        passwordFlow = passwordFlow,
        closeAction = closeAction,
        userFlow = userFlow,
        errorFlow = errorFlow,
        buttonsLabelResId = R.string.sign_up,
        loadingLabelResId = R.string.signing_up,
        authChangeAdviceLabelResId = R.string.login_call_to_action,
        onAuthChangeClick = { dispatcher(SignUpAction.GoToLoginTapped) },
        onAuthButtonClick = { dispatcher(SignUpAction.SignUpButtonTapped) },
        onEmailEntered = { dispatcher(SignUpAction.EmailEntered(it)) },
        onPasswordEntered = { dispatcher(SignUpAction.PasswordEntered(it)) },
        shouldAskForStrongPassword = true,
        isPasswordStrongCheck = { Password.from(it) is Password.Strong },
        onEmailValidated = { dispatcher(SignUpAction.EmailValidated(it)) },
        onPasswordValidated = { dispatcher(SignUpAction.PasswordValidated(it)) }
    )
}
