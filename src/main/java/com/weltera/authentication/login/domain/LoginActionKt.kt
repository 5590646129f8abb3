/*
 * Maps each login action to a one-line log string, and the JVM class name is fixed as
 * LoginActionKt. The when is an expression, so it must cover every case: a new LoginAction case
 * will not compile until it is given text here.
 */
@file:JvmName("LoginActionKt")

package com.weltera.authentication.login.domain

import com.weltera.common.feature.services.log.toAnonString

/**
 * Builds log text for an action; typed credentials go through toAnonString and never appear raw.
 */
fun LoginAction.formatForDebug() =
    when (this) {
        LoginAction.LoginButtonTapped -> "Login button tapped"
        LoginAction.GoToSignUpTapped -> "Go to sign up tapped"
        LoginAction.ForgotPasswordTapped -> "Forgot password tapped"
        is LoginAction.EmailEntered -> "Email entered ${email.toAnonString()}"
        is LoginAction.PasswordEntered -> "Password entered ${password.toAnonString()}"
        is LoginAction.EmailValidated -> "Email validated: $isValid"
        is LoginAction.PasswordValidated -> "Password validated: $isValid"
        LoginAction.AuthenticationSucceeded -> "Authentication succeeded"
        is LoginAction.AuthenticationFailed -> "Setting error ${exception.toAnonString()}"
    }
