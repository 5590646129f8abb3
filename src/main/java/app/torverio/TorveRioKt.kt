/*
 * Draws the card that invites the user to import calendars: a logo, a title, a description and a
 * row with Connect and Not now buttons. The card keeps no state of its own. Each button only sends
 * an action to the view model. The default Hilt lookup supplies that view model, so callers such
 * as ScaffoldLambdas can call it with no arguments.
 */
package app.torverio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.ui.theme.AppThemeAccess
import app.ui.theme.SpacingTokens
import app.ui2.Button
import app.ui2.LocalShapes
import app.ui2.LocalTypography
import app.ui2.Text
import calendar.connect.TorveRioAction

@Composable
fun TorveRio(viewModel: TorveRioViewModel = hiltViewModel()) {
    // The background is painted in the container shape and the column width is capped at 320 dp.
    // Children are centred horizontally.
    Column(
        modifier =
            Modifier
                .background(AppThemeAccess.colors.cornerBlob.background, LocalShapes.current.container)
                .widthIn(max = 320.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.logo_small_500),
            contentDescription = null,
        )

        // Horizontal and top padding are chained, both from the space16 token, to set the title
        // off from the logo.
        Text(
            text = stringResource(R.string.import_calendar_card_title),
            modifier =
                Modifier
                    .padding(horizontal = SpacingTokens.space16)
                    .padding(top = SpacingTokens.space16),
            color = AppThemeAccess.colors.onboardingText.primary,
            fontSize = 20.sp,
            style = LocalTypography.current.headline,
        )

        // A fixed 10 dp top gap is used here rather than a spacing token, keeping the description
        // close to the title.
        Text(
            text = stringResource(R.string.import_calendar_card_description),
            modifier =
                Modifier
                    .padding(horizontal = SpacingTokens.space16)
                    .padding(top = 10.dp),
            color = AppThemeAccess.colors.onboardingText.primary,
            fontSize = 16.sp,
            style = LocalTypography.current.body,
        )

        // Fixed 24 dp gap between the text block and the button row.
        Spacer(modifier = Modifier.height(24.dp))

        // Arrangement.End packs both buttons toward the end edge, with Connect placed before Not
        // now.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.space16),
            horizontalArrangement = Arrangement.End,
        ) {

            // Dispatches ConnectClicked, matching the connect button on the bottom card.
            Button(onClick = { viewModel.send(TorveRioAction.ConnectClicked) }) {
                Text(
                    text = stringResource(R.string.connect_button_text),
                    color = AppThemeAccess.colors.onboardingButton.primary,
                    fontSize = 14.sp,
                )
            }


            // Sends the same NotNowClicked action that the scrim dismiss sends in
            // TorveRioVisibility.
            Button(
                onClick = { viewModel.send(TorveRioAction.NotNowClicked) },
            ) {
                Text(
                    text = stringResource(R.string.not_now_button_text),
                    color = AppThemeAccess.colors.onboardingButton.primary,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
