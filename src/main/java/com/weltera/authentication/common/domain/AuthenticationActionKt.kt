/*
 * Turns any AuthenticationAction into a short debug string. Wrapped sub-flow actions defer to
 * their own formatForDebug, the SSO message is passed through toAnonString, and the remaining
 * cases get fixed text; JvmName fixes the Java class name for these top-level functions.
 */
@file:JvmName("AuthenticationActionKt")

package com.weltera.authentication.common.domain

import com.weltera.authentication.login.domain.formatForDebug
import com.weltera.authentication.passwordreset.domain.formatForDebug
import com.weltera.authentication.signup.domain.formatForDebug
import com.weltera.authentication.sso.domain.formatForDebug
import com.weltera.authentication.welcome.domain.formatForDebug
import com.weltera.common.feature.services.log.toAnonString

/**
 * The when is exhaustive over the sealed class, so adding a subtype fails to compile until it is
 * handled here.
 */
fun AuthenticationAction.formatForDebug() =
    when (this) {
        is AuthenticationAction.Login -> action.formatForDebug()
        is AuthenticationAction.Welcome -> action.formatForDebug()
        is AuthenticationAction.SignUp -> action.formatForDebug()
        is AuthenticationAction.PasswordReset -> action.formatForDebug()
        is AuthenticationAction.Sso -> action.formatForDebug()
        is AuthenticationAction.SetSsoLinkResultMessage -> "Link Sso resulted in ${ssoResultMessage.toAnonString()}"
        AuthenticationAction.TermsAccepted -> "Terms accepted"
        AuthenticationAction.TermsRejected -> "Terms rejected"
        AuthenticationAction.CleanUpState -> "Clean up state"
    }
