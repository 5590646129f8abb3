/*
 * Builds the token reset screen in three layers. TokenResetRoute reads view model state, turns the
 * error into a string and passes plain values to TokenResetForm. The form overlays a confirmation
 * dialog while an action is pending and always draws TokenResetPage. Every user interaction flows
 * back as a TokenResetAction through the one sendTokenResetAction callback, which the route wires
 * to viewModel::send. Back presses go to onBack, and start is launched once when the route enters
 * composition.
 */
package tokenreset

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alert.ConfirmDialog
import app.mvi.collectState
import app.tokenreset.TokenResetAction
import app.tokenreset.TokenResetState
import app.ui.components.OutlinedButton
import app.ui.components.OutlinedButtonWithTheme
import app.ui.components.PageWithTopLogo
import app.ui.theme.SpacingTokens
import app.ui.theme.appColors
import authui.AppleSignInButton
import authui.AuthContent
import authui.AuthMethodsDivider
import authui.ErrorView
import authui.GoogleSignInButton
import authui.SsoSignInButton

/**
 * Stateless version of the token-reset page.
 */
@Composable
fun TokenResetPage(
    emailHint: String,
    loading: Boolean,
    error: String?,
    showGoogle: Boolean,
    googleClientId: String,
    sendTokenResetAction: (TokenResetAction) -> Unit
) {
    // The Cancel button goes in the top logo slot, so it sits where the page would otherwise draw
    // its logo.
    PageWithTopLogo(
        loading = loading,
        topLogo = {
            TextButton(
                onClick = { sendTokenResetAction(TokenResetAction.Cancel) },
            ) {
                Text(stringResource(R.string.action_cancel))
            }
        },
        content = {
            Spacer(Modifier.height(SpacingTokens.pagePadding))

            Text(
                text = stringResource(id = R.string.token_reset_title),
                modifier = Modifier.padding(horizontal = SpacingTokens.pagePadding),
                color = appColors().heading.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.height(SpacingTokens.sectionGap))

            // The button label is highlighted in bold where it appears in the info text
            val info = buildAnnotatedString {
                // The info text embeds emailHint, so the span position has to be found at runtime
                // rather than fixed.
                val infoText = stringResource(id = R.string.login_enter_reset_token_info, emailHint)
                append(infoText)
                val highlighted = stringResource(id = R.string.asterisk_ok)
                // The search ignores case, so a label written with different capitals in the
                // sentence still matches. If the label is not found, indexOf returns -1 and the
                // text stays unstyled.
                val start = infoText.indexOf(highlighted, ignoreCase = true)
                if (start != -1) {
                    // The end index is exclusive. If the label starts at index 10 and is 4
                    // characters long, characters 10 to 13 become bold.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, highlighted.length + start)
                }
            }

            Text(
                text = info,
                modifier = Modifier.padding(horizontal = SpacingTokens.pagePadding),
                color = appColors().body.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.weight(1f))

            Box {
                Column {
                    Row(
                        modifier = Modifier.padding(horizontal = SpacingTokens.pagePadding),
                        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.buttonGap)
                    ) {
                        // This button's label comes from the same asterisk_ok resource that is
                        // bolded in the info text, so the sentence and the button name match.
                        OutlinedButton(
                            text = R.string.asterisk_ok,
                            modifier = Modifier.weight(1f),
                            onClick = {
                                sendTokenResetAction(TokenResetAction.ResendEmail)
                            }
                        )

                        // isLoading is always false here, so this button never shows its own
                        // progress state. Page-level loading is handled by PageWithTopLogo.
                        OutlinedButtonWithTheme(
                            text = R.string.token_reset_secondary_action,
                            modifier = Modifier.weight(1f),
                            isLoading = false,
                            onClick = { sendTokenResetAction(TokenResetAction.OpenEmail) }
                        )
                    }

                    Spacer(Modifier.height(SpacingTokens.sectionGap))

                    // These alternative sign-in options stay available on this page, and each
                    // click is turned into its own action.
                    AuthContent {
                        AuthMethodsDivider()
                        Row {
                            // Of the four callbacks, the last two pass their argument through
                            // inside GoogleTokenReceived and GoogleSignInFailed. showGoogle comes
                            // from state.launchGoogleSignIn.
                            GoogleSignInButton(
                                googleClientId,
                                showGoogle,
                                { sendTokenResetAction(TokenResetAction.GoogleSignInClicked) },
                                { sendTokenResetAction(TokenResetAction.GoogleSignInCancelled) },
                                { sendTokenResetAction(TokenResetAction.GoogleTokenReceived(it)) },
                                { sendTokenResetAction(TokenResetAction.GoogleSignInFailed(it)) }
                            )
                            // Each gap between the sign-in buttons is the sum of the medium and
                            // small spacing tokens.
                            Spacer(Modifier.width(SpacingTokens.medium + SpacingTokens.small))
                            AppleSignInButton { sendTokenResetAction(TokenResetAction.AppleSignInClicked) }
                            Spacer(Modifier.width(SpacingTokens.medium + SpacingTokens.small))
                            SsoSignInButton { sendTokenResetAction(TokenResetAction.SsoSignInClicked) }
                        }
                    }

                    Spacer(Modifier.height(SpacingTokens.pagePadding))
                }

                // Box stacks its children, so the ErrorView is drawn over the bottom of the column
                // instead of pushing it up. It appears only while error is non-null.
                error?.let {
                    ErrorView(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        message = error,
                        onDismiss = { sendTokenResetAction(TokenResetAction.DismissError) }
                    )
                }
            }
        }
    )

}

@Composable
fun TokenResetForm(
    error: String?,
    showGoogle: Boolean,
    loading: Boolean,
    emailHint: String,
    confirmableAction: TokenResetState.ConfirmableAction?,
    googleClientId: String,
    sendTokenResetAction: (TokenResetAction) -> Unit
) {
    // The dialog is composed alongside the page rather than instead of it, and only while
    // confirmableAction is non-null.
    confirmableAction?.let { action ->
        val title = when (action) {
            TokenResetState.ConfirmableAction.Basic -> stringResource(R.string.confirm_action_title)
            is TokenResetState.ConfirmableAction.WithEmail -> stringResource(R.string.confirm_email_action_title)
        }
        // Basic passes no body text. WithEmail inserts emailHint into the body.
        val text = when (action) {
            TokenResetState.ConfirmableAction.Basic -> null
            is TokenResetState.ConfirmableAction.WithEmail -> stringResource(R.string.confirm_email_action_text, emailHint)
        }
        val confirmText = when (action) {
            TokenResetState.ConfirmableAction.Basic -> stringResource(R.string.confirm_action_button)
            is TokenResetState.ConfirmableAction.WithEmail -> stringResource(R.string.confirm_email_action_button)
        }
        // Confirm carries the same action object back, so the view model can tell which pending
        // action was accepted. Dismiss sends DismissConfirmation instead.
        ConfirmDialog(
            title = title,
            text = text,
            confirmText = confirmText,
            onConfirm = {
                sendTokenResetAction(TokenResetAction.Confirm(action))
            },
            onDismiss = {
                sendTokenResetAction(TokenResetAction.DismissConfirmation)
            }
        )
    }

    TokenResetPage(
        emailHint = emailHint,
        loading = loading,
        error = error,
        showGoogle = showGoogle,
        googleClientId = googleClientId,
        sendTokenResetAction = sendTokenResetAction
    )
}

@Composable
fun TokenResetRoute(
    viewModel: TokenResetViewModel = hiltViewModel()
) {
    // State is read through a delegate, so any new state recomposes the route and everything below
    // it.
    val state by viewModel.collectState()

    // Messages are chosen by the error's ordinal position, not by name. Reordering the error
    // constants changes which message appears, and any ordinal of 3 or higher throws during
    // composition.
    val errorText = state.error?.let {
        when (it.ordinal) {
            0 -> stringResource(R.string.token_reset_error_first)
            1 -> stringResource(R.string.token_reset_error_second)
            2 -> stringResource(R.string.token_reset_error_third)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // The context is read during composition so the back handler lambda can hand it to onBack
    // later.
    val context = LocalContext.current

    TokenResetForm(
        error = errorText,
        showGoogle = state.launchGoogleSignIn,
        loading = state.isLoading,
        emailHint = state.email.value,
        confirmableAction = state.confirmableAction,
        googleClientId = viewModel.googleClientId,
        sendTokenResetAction = viewModel::send,
    )

    // BackHandler takes over the system back gesture, so the view model's onBack runs instead of
    // the default navigation pop.
    BackHandler { viewModel.onBack(context) }

    // Because the key is Unit, start runs once when the route enters composition and not on
    // recompositions. It runs again only if the route leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.start()
    }
}
