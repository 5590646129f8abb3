/*
 * Builds the Compose pieces of the welcome screen: WelcomePage picks the regular or SSO layout,
 * and the helpers draw its buttons and bottom row. The round Google and SSO buttons both go
 * through WelcomeRoundButton, which supplies the circular border, size and click handling, while
 * each caller adds its own accessibility description and icon. OrContinueUsingColumn and
 * AdditionalMethodsBottomRow lay out the text and buttons offering extra sign-in methods. Sizes
 * and font sizes switch between two values through orForShortScreen.
 */
package com.weltera.authentication.welcome.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.weltera.authentication.R
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.authentication.welcome.domain.WelcomeScreenConfiguration
import com.weltera.common.feature.compose.common.AuthenticationButton
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.orForShortScreen

/**
 * Any configuration that is not Regular goes to SsoWelcomePage. Both layouts get the same
 * dispatcher and Google sign-in callback, and the default dispatcher ignores every action.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WelcomePage(
    configuration: WelcomeScreenConfiguration = WelcomeScreenConfiguration.Regular,
    dispatcher: (WelcomeAction) -> Unit = { },
    signInWithGoogle: () -> Unit
) =
    if (configuration is WelcomeScreenConfiguration.Regular) RegularWelcomePage(dispatcher, signInWithGoogle)
    else SsoWelcomePage(dispatcher, signInWithGoogle)

@Composable
fun ContinueWithEmailButton(action: () -> Unit) =
    AuthenticationButton(R.string.continue_with_email, onClick = action)

@Composable
fun WelcomeRoundButton(
    action: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier is chained after border, size and clickable, so it adds to them rather
    // than replacing them. The diameter is 37.dp or 30.dp, as chosen by orForShortScreen.
    Box(
        modifier = Modifier
            .border(
                width = 2.dp,
                color = TogglTheme.colors.ui._100,
                shape = CircleShape
            )
            .size(orForShortScreen(37.dp, 30.dp))
            .clickable(onClick = action)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun WelcomeGoogleButton(action: () -> Unit) {
    val contentDescriptionText = stringResource(R.string.description_continue_with_google)
    // The description sits on the round button itself, and the icon below passes a null
    // description, so screen readers announce the button only once.
    WelcomeRoundButton(
        action,
        Modifier
            .semantics(mergeDescendants = false) {
                contentDescription = contentDescriptionText
            }
    ) {
        // Color.Unspecified leaves the drawable's own colors untouched, unlike the SSO icon, which
        // is tinted with the theme color.
        Icon(
            painter = painterResource(R.drawable.ic_google),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

@Composable
fun WelcomeSsoButton(action: () -> Unit) {
    val contentDescriptionText = stringResource(R.string.description_continue_with_sso)
    WelcomeRoundButton(
        action,
        Modifier
            .semantics(mergeDescendants = false) {
                contentDescription = contentDescriptionText
            }
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_sso),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(Alignment.TopStart),
            tint = TogglTheme.colors.ui._100
        )
    }
}

@Composable
fun OrContinueUsingColumn(additionalMethods: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.or_continue_using),
            color = TogglTheme.colors.ui._100,
            fontSize = orForShortScreen(15.sp, 10.sp),
            fontWeight = FontWeight.Bold
        )
        // additionalMethods is a string resource id, not a count. This line sets no color, so it
        // takes the Text default instead of the theme color used on the line above.
        Text(
            text = stringResource(id = additionalMethods),
            fontSize = orForShortScreen(15.sp, 10.sp),
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun AdditionalMethodsBottomRow(children: @Composable () -> Unit) {
    // The padding of grid_4 + grid_1 is applied before fillMaxWidth, so the children span the
    // width left inside it. SpaceBetween then pushes the first and last child to those inner
    // edges.
    Row(
        modifier = Modifier
            .padding(horizontal = grid_4 + grid_1)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        children()
    }
}
