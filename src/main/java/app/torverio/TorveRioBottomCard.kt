/*
 * Renders the calendar-connect bottom card, with a title, a description and a connect button whose
 * clicks go to the view model as actions. The card also runs the calendar permission request for
 * the view model. When the store state sets shouldRequestCalendarPermission to true and the
 * permission is missing, it asks through the permission manager. It then reports the outcome back
 * as CalendarPermissionReceived, closing the loop between state and UI.
 */
package app.torverio

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.R
import app.healthconnect.PermissionManager
import app.ui.components.showText
import app.ui.theme.AppThemeAccess
import app.ui.theme.SpacingTokens
import app.ui2.LocalTypography
import app.ui2.Text
import calendar.connect.TorveRioAction
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class TorveRioBottomCard(
    private val viewModel: TorveRioViewModel,
    private val syncService: PermissionManager,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // While this card is in composition, system back is intercepted and turned into
        // ClosePressed.
        BackHandler(onBack = { viewModel.send(TorveRioAction.ClosePressed) })

        Text(
            text = stringResource(R.string.connect_calendars_title_text),
            color = AppThemeAccess.colors.onboardingText.primary,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.headline,
        )

        Text(
            text = stringResource(R.string.we_ll_prepare_your_schedule),
            modifier = Modifier.padding(vertical = SpacingTokens.space16),
            color = AppThemeAccess.colors.onboardingText.primary,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body,
        )

        // Sends ConnectClicked, the same action as the Connect button in TorveRio.
        showText(
            freeText = stringResource(R.string.connect_calendars_button_text),
            modifier = Modifier.fillMaxWidth(),
            onClick = { viewModel.send(TorveRioAction.ConnectClicked) },
        )

        // Keyed on Unit, so ViewAppeared is sent once when the card enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.send(TorveRioAction.ViewAppeared)
        }

        // The collection restarts if the view model or permission manager instance changes. It
        // runs in the effect's scope and is cancelled when the card leaves composition.
        LaunchedEffect(viewModel, syncService) {
            // Ask for the calendar permission whenever the state requests it and it is not granted yet.
            viewModel.store.state
                .map { it.shouldRequestCalendarPermission }
                .filterNotNull()
                .onEach { shouldRequest ->
                    if (!shouldRequest) return@onEach

                    // Nothing is requested and no result action is sent when the permission is
                    // already held.
                    val alreadyGranted = syncService.hasCalendarPermission()
                    if (alreadyGranted) return@onEach

                    // The granted flag is forwarded so the view model can react to the user's
                    // answer.
                    val granted = syncService.requestCalendarPermission()
                    viewModel.send(TorveRioAction.CalendarPermissionReceived(granted))
                }
                .launchIn(this)
        }
    }
}
