package com.weltera.authentication.sso.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import loadable.Loadable
import com.weltera.authentication.R
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.common.feature.compose.common.EmailPasswordAuthPage
import app.timeentry2.User
import com.weltera.models.validation.Email
import kotlinx.coroutines.flow.Flow

/**
 * This is a full-screen page. The back arrow calls closeAction directly, and only the continue
 * button and email updates go through the dispatcher.
 */
@Composable
fun SsoPage(
    userFlow: Flow<Loadable<User>>,
    emailFlow: Flow<Email>,
    errorFlow: Flow<String>,
    closeAction: () -> Unit,
    dispatcher: (SsoAction) -> Unit
) {

    val title = stringResource(R.string.single_sign_on)

    // The field shows the email already in the state; each edit dispatches EmailEntered, so the
    // value in the state comes only from emailFlow and that action.
    EmailPasswordAuthPage(
        pageTitle = title,
        buttonsLabelResId = R.string.continue_this,
        loadingLabelResId = R.string.continue_this,
        emailLabelResId = R.string.work_email,
        userFlow = userFlow,
        errorFlow = errorFlow,
        emailFlow = emailFlow,
        onAuthButtonClick = { dispatcher(SsoAction.ContinueButtonTapped) },
        closeAction = closeAction,
        onEmailEntered = { dispatcher(SsoAction.EmailEntered(it)) }
    )
}
