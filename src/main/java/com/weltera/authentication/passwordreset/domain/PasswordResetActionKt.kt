/*
 * Turns each PasswordResetAction into a one-line debug string, and the JvmName fixes the
 * Java-facing class name. The when is exhaustive over the sealed class, so a new action needs its
 * own branch, and the success message is left out of the text entirely.
 */
@file:JvmName("PasswordResetActionKt")

package com.weltera.authentication.passwordreset.domain

import com.weltera.common.feature.services.log.toAnonString

/**
 * Builds log text for an action; the typed email goes through toAnonString and never appears raw.
 */
fun PasswordResetAction.formatForDebug() =
    when (this) {
        PasswordResetAction.SendEmailButtonTapped -> "Send email button tapped"
        PasswordResetAction.CloseButtonTapped -> "Close button tapped"
        is PasswordResetAction.EmailEntered -> "Email entered ${email.toAnonString()}"
        is PasswordResetAction.PasswordResetEmailSent -> "Password reset email sent"
        is PasswordResetAction.PasswordResetEmailFailed -> "Setting error ${exception.toAnonString()}"
    }
