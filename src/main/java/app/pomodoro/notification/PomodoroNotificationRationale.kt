/*
 * Shows the notification-permission rationale page for the pomodoro timer and turns its allow,
 * deny and permission-result events into view model actions. Whether the dialog shows comes from
 * the view model's state, and an appearance action is sent when the composable enters composition.
 */
package app.pomodoro.notification

import app.R
import com.weltera.timer.pomodoro.domain.PomodoroAction
import pomodoro.ui.PomodoroViewModel
import app.onboarding.NotificationPermissionRationalePage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.map

@Composable
fun PomodoroNotificationRationale(viewModel: PomodoroViewModel = hiltViewModel()) {
	// The initial value is false, so the dialog stays hidden until the state flow first emits.
	val showNotificationDialog by viewModel
		.state
		.map { it.shouldRequestNotificationPermission }
		.collectAsState(false)
	NotificationPermissionRationalePage(
		title = stringResource(R.string.notifications_may_we_show_notifications),
		rationale = stringResource(R.string.notifications_permission_rationale),
		showDialog = showNotificationDialog,
		onAllowTapped = NotificationActions(viewModel),
		onDenyTapped = NotificationCallbacks(viewModel),
		onNotificationPermission = ActionMapper(viewModel),
	)
	// Keyed on Unit, so the action is sent once per entry into composition, not on each
	// recomposition.
	LaunchedEffect(Unit) {
		viewModel.dispatch(PomodoroAction.OnNotificationRationaleAppeared)
	}
}
