/*
 * Wraps PasswordResetPage in a stored composable lambda; invoking it renders that page.
 */
package com.weltera.authentication.passwordreset.ui

import androidx.compose.runtime.Composable

internal val passwordResetPageContent: @Composable () -> Unit = { PasswordResetPage() }
