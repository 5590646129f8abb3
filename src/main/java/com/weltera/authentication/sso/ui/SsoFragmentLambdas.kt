/*
 * Wraps SsoPage in a stored composable lambda; invoking it renders that page.
 */
package com.weltera.authentication.sso.ui

import androidx.compose.runtime.Composable

internal val ssoPageContent: @Composable () -> Unit = { SsoPage() }
