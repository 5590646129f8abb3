/*
 * Turns each TokenResetAction into a short log line. The password and error are passed through
 * toAnonString before being included, and the other cases use fixed text.
 */
package com.weltera.restriction.tokenreset.domain

import com.weltera.common.feature.services.log.toAnonString

fun TokenResetAction.formatForDebug(): String =
    when (this) {
        TokenResetAction.ConfirmationDismissTapped -> "Confirmation dismiss tapped"
        is TokenResetAction.PasswordEntered -> "Password entered ${this.password.toAnonString()}"
        TokenResetAction.LoginTapped -> "Login tapped"
        TokenResetAction.TokenResetSuccess -> "Token reset succeeded"
        is TokenResetAction.TokenResetFailed -> "Token reset failed ${this.error.toAnonString()}"
        TokenResetAction.SignOutSuccessful -> "Sign out successful"
        is TokenResetAction.SignOutTapped -> "Sign out tapped (force sign out: ${this.forceSignOut})"
        TokenResetAction.EverythingSynced -> "Everything synced"
        TokenResetAction.UnsyncedDataDetected -> "Unsynced data detected"
        TokenResetAction.ViewAppeared -> "Token reset view appeared"
		TokenResetAction.BackPressed -> "Token reset view: back pressed"
    }
