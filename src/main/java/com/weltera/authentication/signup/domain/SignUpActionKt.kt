/*
 * Turns each SignUpAction into a one-line debug string. It is exhaustive over the sealed class, so
 * a new action needs a branch here. Validation flags are logged as they are, since they reveal
 * only true or false.
 */
@file:JvmName("SignUpActionKt")

package com.weltera.authentication.signup.domain

import com.weltera.common.feature.services.log.toAnonString

/**
 * Builds log text for an action; typed credentials go through toAnonString and never appear raw.
 */
fun SignUpAction.formatForDebug() =
    when (this) {
        SignUpAction.SignUpButtonTapped -> "Sign up button tapped"
        SignUpAction.GoToLoginTapped -> "Go to login tapped"
        is SignUpAction.EmailEntered -> "Email entered ${email.toAnonString()}"
        is SignUpAction.PasswordEntered -> "Password entered ${password.toAnonString()}"
        is SignUpAction.EmailValidated -> "Email validated: $isValid"
        is SignUpAction.PasswordValidated -> "Password validated: $isValid"
        // Object actions are matched by equality, and data classes by type with is.
        SignUpAction.AuthenticationSucceeded -> "Authentication succeeded"
        is SignUpAction.AuthenticationFailed -> "Setting error ${exception.toAnonString()}"
    }
