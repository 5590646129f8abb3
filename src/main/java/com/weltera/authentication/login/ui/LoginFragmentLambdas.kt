/*
 * Wraps LoginPage in a stored composable lambda; invoking it renders that page.
 */
package com.weltera.authentication.login.ui

import androidx.compose.runtime.Composable

internal val loginPageContent: @Composable () -> Unit = { LoginPage() }
