/*
 * Turns each SsoAction into a one-line log message, passing the exception, identity-provider URL
 * and email through toAnonString before embedding them.
 */
@file:JvmName("SsoActionKt")

package com.weltera.authentication.sso.domain

import com.weltera.common.feature.services.log.toAnonString

/**
 * The when is exhaustive over the sealed class, so a new subtype without a branch fails to
 * compile; objects match by equality, data classes by type check.
 */
fun SsoAction.formatForDebug(): String =
    when (this) {
        is SsoAction.AuthenticationFailed -> "Setting user error ${exception.toAnonString()}"
        is SsoAction.AuthenticateWithSso -> "Identification URL received ${idpUrl.toAnonString()}"
        is SsoAction.EmailEntered -> "Email entered ${email.toAnonString()}"
        is SsoAction.HandleDeepLink -> "Handle deep link $deepLinkData"
        is SsoAction.AuthenticationSucceeded -> "Authentication succeeded"
        SsoAction.ContinueButtonTapped -> "Continue button tapped"
        SsoAction.LinkSsoButtonTapped -> "Link Sso button tapped"
        SsoAction.CloseLinkSsoTapped -> "Close link sso button tapped"
    }
