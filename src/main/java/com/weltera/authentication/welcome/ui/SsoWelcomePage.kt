/*
 * Builds a single-sign-on welcome screen with two headline texts at the top and, at the bottom, an
 * email continue button and a Google option. Close and email taps become WelcomeAction values sent
 * through the dispatcher. Google taps call signInWithGoogle directly. The screen keeps no state of
 * its own beyond remembered lambdas.
 */
package com.weltera.authentication.welcome.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.weltera.authentication.R
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.common.feature.compose.common.PageWithTopLogo
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4

/**
 * With the default empty dispatcher, close and email taps are silently dropped; signInWithGoogle
 * has no default and must be supplied.
 */
@Composable
fun SsoWelcomePage(
    dispatcher: (WelcomeAction) -> Unit = {},
    signInWithGoogle: () -> Unit,
) {
    // Remembered per dispatcher so recompositions reuse one lambda instance, and a new dispatcher
    // yields a new lambda.
    val cancelSsoAction = remember(dispatcher) { { dispatcher(WelcomeAction.CancelButtonTapped) } }
    PageWithTopLogo(
        onClose = cancelSsoAction
    ) {
        Spacer(Modifier.height(grid_2))
        Text(
            text = stringResource(R.string.login_to_enable_sso),
            modifier = Modifier.padding(horizontal = grid_4),
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(Modifier.height(grid_3))
        Text(
            text = stringResource(R.string.to_enable_login_with_sso_login_with_existing_credentials),
            modifier = Modifier.padding(horizontal = grid_4),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )

        // Takes all leftover vertical space, pushing the buttons below to the bottom of the page.
        Spacer(Modifier.weight(1f))

        ContinueWithEmailButton(
            action = remember(dispatcher) { { dispatcher(WelcomeAction.ContinueWithEmailButtonTapped) } }
        )
        Spacer(Modifier.height(grid_4))

        AdditionalMethodsBottomRow {
            OrContinueUsingColumn(R.string.google)
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Google sign-in bypasses the dispatcher entirely.
                WelcomeGoogleButton(signInWithGoogle)
            }
        }
        Spacer(Modifier.height(grid_4))
    }
}
