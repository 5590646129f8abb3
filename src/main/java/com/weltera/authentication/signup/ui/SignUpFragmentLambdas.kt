/*
 * Wraps SignUpPage in a stored composable lambda; invoking it renders that page.
 */
package com.weltera.authentication.signup.ui

import androidx.compose.runtime.Composable

internal val signUpPageContent: @Composable () -> Unit = { SignUpPage() }
