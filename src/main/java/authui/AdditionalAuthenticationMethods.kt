/*
 * Compose building blocks for an authentication screen: square bordered icon buttons, an error
 * card with a retry action, and a Google sign-in flow. GoogleSignInButton builds a Google sign-in
 * client for the given client id. When shouldAuthenticate becomes true, it starts the sign-in
 * intent through an activity-result launcher. The returned result is handled in a coroutine on the
 * lifecycle scope by handleSignInResult. That function first signs out any Google account already
 * signed in on the device, then passes the ID token to the success callback. Every failure path
 * goes through isReportedFailure, so cancellations and "already in progress" codes never reach the
 * failure callback.
 */
package authui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
private fun AuthContent(content: @Composable () -> Unit) {
    // Children are spread with SpaceBetween inside a full-width row inset by space32 + space8 on
    // each side, so the first and last children sit against those insets.
    Row(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.space32 + SpacingTokens.space8)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        content()
    }
}

@Composable
fun GoogleButton(action: () -> Unit) {
    val text = stringResource(id = R.string.auth_continue_google)
    // The label is set on the button's semantics while the image has a null description, so
    // accessibility services read one label for the whole control.
    ButtonWithContent(onClick = action, modifier = Modifier.semantics { contentDescription = text }) {
        Image(painter = painterResource(R.drawable.ic_google), contentDescription = null)
    }
}

@Composable
fun AlternateButton(action: () -> Unit) {
    val text = stringResource(id = R.string.auth_continue_alternate)
    ButtonWithContent(
        onClick = action,
        modifier = Modifier.semantics { contentDescription = text },
    ) { Image(painter = painterResource(R.drawable.ic_alternate_auth), contentDescription = null) }
}

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.auth_authentication_failed),
    errorMessage: String,
    onRetry: () -> Unit = {},
) {
    // Modifier order decides the layout: padding before background acts as an outer margin
    // (space16 at the sides, space40 below), and padding after background insets the content
    // inside the 9% rounded, 0.92-alpha card.
    Row(
        modifier = modifier
            .padding(horizontal = SpacingTokens.space16)
            .padding(bottom = SpacingTokens.space40)
            .fillMaxWidth()
            .heightIn(min = 96.dp)
            .background(
                color = ThemeColorsAccess.currentColors().neutral.high.copy(alpha = 0.92f),
                shape = RoundedCornerShape(percent = 9),
            )
            .padding(horizontal = SpacingTokens.space16)
            .padding(
                top = SpacingTokens.space16,
                bottom = SpacingTokens.space8 + SpacingTokens.space4,
            ),
    ) {
        // weight(1f) gives the text column all width left over after the retry button takes its
        // natural size, so long messages wrap instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = y0.r_2.a(),
                    contentDescription = null,
                    modifier = Modifier.size(SpacingTokens.space16),
                    tint = ThemeColorsAccess.currentColors().icon.accent,
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(start = SpacingTokens.space4 + SpacingTokens.space2),
                    color = ThemeColorsAccess.currentColors().text.primary,
                    fontSize = 15.sp,
                    fontWeight = A1.n_2.C,
                )
            }
            Spacer(Modifier.height(SpacingTokens.space8))
            Text(
                text = errorMessage,
                color = ThemeColorsAccess.currentColors().neutral.low,
                fontSize = 16.sp,
                fontWeight = A1.n_2.A,
            )
        }
        TextButton(
            onClick = onRetry,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = SpacingTokens.space4)
                .padding(horizontal = SpacingTokens.space16),
        ) { Icon(imageVector = Icons.Default.Refresh, contentDescription = null) }
    }
}

@Composable
internal fun GoogleSignInButton(
    googleClientId: String,
    shouldAuthenticate: Boolean,
    onClick: () -> Unit,
    onAuthenticationStarted: () -> Unit,
    onAuthenticationFailed: (Exception) -> Unit,
    onAuthenticationSucceeded: (accessToken: String) -> Unit,
) {
    // This flag is meant to stop a second launch while one is starting. launcher.launch returns as
    // soon as the intent is dispatched, so the finally block clears the flag right after each
    // launch.
    val (authenticationStarted, setAuthenticationStarted) = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // remember has no keys, so the client is built once with the first googleClientId and context,
    // and later changes to either are not picked up.
    val client =
        remember {
            GoogleSignIn.getClient(
                context,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(googleClientId)
                    .requestEmail()
                    .build(),
            )
        }

    val lifecycleOwner = LocalLifecycleOwner.current
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                lifecycleOwner.lifecycleScope.launch {
                    try {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        handleSignInResult(
                            context = context,
                            client = client,
                            task = task,
                            onSuccess = onAuthenticationSucceeded,
                            onError = onAuthenticationFailed,
                        )
                    } catch (e: ApiException) {
                        // Any ApiException thrown outside handleSignInResult gets the same filter,
                        // so a user backing out with a cancel code produces no failure callback.
                        if (isReportedFailure(e)) {
                            onAuthenticationFailed(e)
                        }
                    }
                }
            },
        )

    val text = stringResource(R.string.auth_continue_google_account)
    ButtonWithContent(onClick = onClick, modifier = Modifier.semantics { contentDescription = text }) {
        Image(painter = painterResource(R.drawable.ic_google), contentDescription = null)
    }
    // Keyed on shouldAuthenticate, the effect restarts only when that value changes. A change to
    // true launches sign-in, and a change to false does nothing. onAuthenticationStarted runs
    // whenever the value is true, even after the launch threw and onAuthenticationFailed was
    // already called.
    LaunchedEffect(shouldAuthenticate) {
        if (shouldAuthenticate) {
            if (!authenticationStarted) {
                try {
                    setAuthenticationStarted(true)
                    launcher.launch(client.signInIntent)
                } catch (e: Exception) {
                    onAuthenticationFailed(e)
                } finally {
                    setAuthenticationStarted(false)
                }
            }
            onAuthenticationStarted()
        }
    }
}

@Composable
private fun SignInInfo() {
    Column {
        val upgradeText = stringResource(R.string.auth_sign_in_note)
        // SpacingTokens.adaptiveLong chooses the size from the two given values, 15sp and 10sp.
        // The terms text below uses the same pair.
        val upgradeTextSize = SpacingTokens.adaptiveLong(15.sp, 10.sp)
        Text(
            text = upgradeText,
            color = ThemeColorsAccess.currentColors().neutral.high,
            fontSize = upgradeTextSize,
            fontWeight = A1.n_2.J,
        )

        val termsText = stringResource(R.string.auth_terms)
        val termsTextSize = SpacingTokens.adaptiveLong(15.sp, 10.sp)
        Text(
            text = termsText,
            color = ThemeColorsAccess.currentColors().neutral.high,
            fontSize = termsTextSize,
            fontWeight = A1.n_2.J,
        )
    }
}

@Composable
private fun ButtonWithContent(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The border and the click handling come before the caller's modifier, so every icon button
    // keeps the same 2dp outline, adaptive square size and click area. The caller can only add to
    // the chain, such as the semantics label.
    Box(
        modifier = Modifier
            .border(
                width = 2.dp,
                color = ThemeColorsAccess.currentColors().neutral.border,
                shape = MaterialTheme.shapes.small,
            )
            .size(SpacingTokens.adaptiveDp(37.dp, 30.dp))
            .clickable(onClick = onClick)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) { content() }
}

// Cancelled sign-ins and a sign-in that is already running are not reported as failures
private fun isReportedFailure(e: ApiException): Boolean {
    // For example, a dismissed account picker gives SIGN_IN_CANCELLED, so this returns false and
    // neither calling site reports it. An unlisted code such as a network error returns true.
    val statusCode = e.statusCode
    return statusCode != CommonStatusCodes.CANCELED &&
        statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED &&
        statusCode != GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS
}

private suspend fun handleSignInResult(
    context: Context?,
    client: GoogleSignInClient,
    task: Task<GoogleSignInAccount>,
    onSuccess: (idToken: String) -> Unit,
    onError: (e: ApiException) -> Unit,
) {
    // The sign-out runs before the task result is read, on every result including failures and
    // cancellations, so the client does not stay signed in after this flow.
    logoutFromGoogleIfNecessary(context, client)
    try {
        // getResult with ApiException::class.java rethrows a failed task's error as ApiException,
        // which the catch below filters. A null account or a null ID token triggers neither
        // callback.
        val account = task.getResult(ApiException::class.java)
        account?.idToken?.let { idToken -> onSuccess(idToken) }
    } catch (e: ApiException) {
        if (isReportedFailure(e)) {
            onError(e)
        }
    }
}

private suspend fun logoutFromGoogleIfNecessary(context: Context?, client: GoogleSignInClient) {
    // Without a context the last signed-in account cannot be looked up, so sign-out is skipped.
    context ?: return
    GoogleSignIn.getLastSignedInAccount(context)
        ?: return // Bail if there is no account signed in through google natively
    // await suspends until the sign-out task completes, and runCatching discards any sign-out
    // error so it cannot stop the result from being read afterwards.
    runCatching { client.signOut().await() }
}
