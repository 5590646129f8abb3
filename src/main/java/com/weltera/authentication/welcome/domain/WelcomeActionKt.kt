/*
 * Turns each WelcomeAction into a readable log line while keeping sensitive values out: tokens
 * pass through toAnonString, and the failure exception and SSO user appear only as class names.
 * The when is used as an expression over a sealed class, so it must be exhaustive, and adding a
 * variant without a branch fails to compile. JvmName fixes the JVM class name that holds this
 * top-level function.
 */
@file:JvmName("WelcomeActionKt")

package com.weltera.authentication.welcome.domain

import com.weltera.api.models.PullApiUser
import com.weltera.common.feature.services.log.toAnonString

/**
 * Being internal, it is callable only within this module, and its return type is inferred as
 * String.
 */
internal fun WelcomeAction.formatForDebug() =
    when (this) {
        // The singleton variants here match by equality, while later branches use is checks, and
        // both forms match objects.
        WelcomeAction.ContinueWithEmailButtonTapped -> "Continue with email button tapped"
        WelcomeAction.LoginWithSsoButtonTapped -> "Continue with sso button tapped"
        WelcomeAction.CancelButtonTapped -> "Cancel button tapped"
        is WelcomeAction.ContinueWithGoogleButtonTapped -> "Continue with google button tapped"
        is WelcomeAction.LogUserInWithGoogle -> "Login with google attempted with token: ${token.toAnonString()}"
        is WelcomeAction.MustAcceptTerms ->
            "Notifying that terms must be accepted. Token is ${token.toAnonString()}"

        is WelcomeAction.LoginAuthenticationSucceeded -> "Login authentication succeeded"
        is WelcomeAction.SignUpAuthenticationSucceeded -> "Signup authentication succeeded"

        // Only the declared type name is logged, never the value itself
        is WelcomeAction.AuthenticationFailed -> "Setting error Anon[${Exception::class.simpleName}]"

        is WelcomeAction.LinkSso -> "Asking user Anon[${PullApiUser::class.simpleName}] to link with sso"
        is WelcomeAction.SignUserUpWithThirdParty -> "Sign user up with third party"
        is WelcomeAction.PageScrolled -> "Page was scrolled in direction $direction current page $currentPage"
        is WelcomeAction.PageVisited -> "Page changed page 1 visited $page1Visited page 2 visited $page2Visited page 3 visited $page3Visited"
    }
