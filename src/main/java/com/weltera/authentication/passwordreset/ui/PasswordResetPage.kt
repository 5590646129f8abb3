/*
 * Adapts the password reset flows to the shared EmailPasswordAuthPage. The reset result is passed
 * in as its userFlow, the labels come from the reset strings, and button taps and email edits are
 * wrapped into PasswordResetAction values for the dispatcher.
 */
package com.weltera.authentication.passwordreset.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import loadable.Loadable
import com.weltera.authentication.R
import com.weltera.authentication.passwordreset.domain.PasswordResetAction
import com.weltera.common.feature.compose.common.EmailPasswordAuthPage
import com.weltera.models.validation.Email
import kotlinx.coroutines.flow.Flow

/**
 * Password reset screen built on the shared email/password page, with the email field only.
 */
@Composable
fun PasswordResetPage(
    emailFlow: Flow<Email>,
    closeAction: () -> Unit,
    resultFlow: Flow<Loadable<String>>,
    errorFlow: Flow<String?>,
    dispatcher: (PasswordResetAction) -> Unit,
) {
    // Every edit sends the raw typed string; the callbacks here do no validation of their own.
    EmailPasswordAuthPage(
        pageTitle = stringResource(R.string.reset_password_message),
        emailFlow = emailFlow,
        closeAction = closeAction,
        userFlow = resultFlow,
        errorFlow = errorFlow,
        buttonsLabelResId = R.string.button_reset_link,
        loadingLabelResId = R.string.sending_reset_link,
        onAuthButtonClick = { dispatcher(PasswordResetAction.SendEmailButtonTapped) },
        onEmailEntered = { dispatcher(PasswordResetAction.EmailEntered(it)) }
    )
}
