/*
 * Builds the feedback form from local compose state plus the store's send result. The message
 * lives locally and is mirrored to the store on every keystroke. The attach-logs choice stays
 * local until send, when message and choice travel together in SubmitFeedback. While the request
 * is Loading, the field, the checkbox and the button are all disabled. Below them, the result
 * appears as a spinner, a success line or an error line.
 */
package com.weltera.settings.ui.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.SettingsAction
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.settings.R
import loadable.Loadable

/**
 * The message, whether to attach the app's log, and the send button; below them how the last
 * sending went. Leaving the page clears that result.
 */
@Composable
fun FeedbackPage(sendFeedbackRequest: Loadable<Unit>, dispatcher: (SettingsAction) -> Unit) {
    // Plain remember rather than rememberSaveable, so both values start over whenever the page
    // re-enters composition.
    var message by remember { mutableStateOf("") }
    // Logs are attached unless the user unticks the box.
    var attachLogs by remember { mutableStateOf(true) }
    // Only Loading locks the form; after Loaded or Error the user can edit and send again.
    val isSending = sendFeedbackRequest is Loadable.Loading
    TogglScaffold(
        topBar = {
            TogglTopBar(
                titleResId = R.string.feedback,
                backButtonPressed = {
                    dispatcher(SettingsAction.DismissFeedback)
                    dispatcher(SettingsAction.NavigateUpTapped)
                }
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(grid_3),
            verticalArrangement = Arrangement.spacedBy(grid_2),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.contact_us_tip), style = MaterialTheme.typography.body1)
            // The field shows local state, and the store's copy is only informed, so the displayed
            // text never waits on a state round trip.
            OutlinedTextField(
                value = message,
                onValueChange = {
                    message = it
                    dispatcher(SettingsAction.FeedbackMessageChanged(it))
                },
                placeholder = { Text(text = stringResource(R.string.feedback_message_hint)) },
                enabled = !isSending,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 160.dp)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = attachLogs, onCheckedChange = { attachLogs = it }, enabled = !isSending)
                Text(text = stringResource(R.string.attach_data_tip), style = MaterialTheme.typography.body2)
            }
            // Enabled only for non-blank text while nothing is sending, so "   " leaves it off.
            // The message goes out untrimmed and is taken from local state, not from the store.
            Button(
                onClick = { dispatcher(SettingsAction.SubmitFeedback(message, attachLogs)) },
                enabled = message.isNotBlank() && !isSending
            ) {
                Text(text = stringResource(R.string.send))
            }
            // Only the latest request is shown, so sending again replaces a success or error line
            // with the spinner.
            when (sendFeedbackRequest) {
                Loadable.Loading -> CircularProgressIndicator()
                is Loadable.Loaded -> Text(text = stringResource(R.string.feedback_sent), color = TogglTheme.colors.ui._100)
                is Loadable.Error -> Text(text = stringResource(R.string.feedback_failed), color = TogglTheme.colors.error._100)
                // Nothing has been sent yet, or the result was cleared, so no result line is
                // drawn.
                Loadable.Uninitialized -> Unit
            }
        }
    }
}
