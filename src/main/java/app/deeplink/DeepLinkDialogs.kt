/*
 * Shows a confirmation dialog for a deep-link error, or nothing when the error is null.
 * DeepLinkErrorDialog picks the variant. When a rescan callback is given, scanner and race errors
 * offer a rescan; otherwise they only offer OK. In both variants a MissingProject error offers to
 * start anyway, and the wrapped action hands that error's queryParams to onStartAnywayTapped.
 * Titles and messages come from getTitle and getMessage, which map each error case to a string
 * resource.
 */
package app.deeplink

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.alert.ConfirmDialog
import app.destination.DeepLinkError
import app.destination.TimeEntryQueryParams
import com.weltera.R

@Composable
fun DeepLinkErrorDialog(
    deepLinkError: DeepLinkError?,
    onDismissTapped: () -> Unit,
    onStartAnywayTapped: (TimeEntryQueryParams) -> Unit,
    onRescanTapped: (() -> Unit)? = null,
) {
    // A null error emits nothing, so the dialog leaves the composition as soon as the caller
    // clears the error.
    if (deepLinkError == null) return
    when {
        // Only the presence of onRescanTapped picks the variant, so the default null always gives
        // StartAnywayDialog.
        onRescanTapped != null ->
            RescanDialog(
                deepLinkError,
                onDismissTapped,
                onRescanTapped,
                onStartAnywayTapped
            )

        else ->
            StartAnywayDialog(
                deepLinkError,
                onDismissTapped,
                onStartAnywayTapped
            )
    }
}

@Composable
fun StartAnywayDialog(
    deepLinkError: DeepLinkError,
    onDismissTapped: () -> Unit,
    onStartAnywayTapped: (TimeEntryQueryParams) -> Unit
) {
    when (deepLinkError) {
        is DeepLinkError.MissingProject -> ConfirmDialog(
            title = deepLinkError.getTitle(),
            message = deepLinkError.getMessage(),
            confirmText = stringResource(R.string.start_anyway),
            onConfirm = ClickAction(0, onStartAnywayTapped, deepLinkError),
            cancelText = stringResource(R.string.cancel),
            onDismiss = onDismissTapped,
            onCancel = onDismissTapped
        )

        // Without a rescan option, the only real action is OK, which dismisses, and the cancel
        // label is left empty.
        DeepLinkError.ScannerNotReady, DeepLinkError.RaceCondition -> ConfirmDialog(
            title = deepLinkError.getTitle(),
            message = deepLinkError.getMessage(),
            confirmText = stringResource(R.string.ok),
            onConfirm = onDismissTapped,
            cancelText = "",
            onCancel = onDismissTapped
        )
    }
}

@Composable
fun RescanDialog(
    deepLinkError: DeepLinkError,
    onDismissTapped: () -> Unit,
    onRescanTapped: () -> Unit,
    onStartAnywayTapped: (TimeEntryQueryParams) -> Unit
) {
    when (deepLinkError) {
        is DeepLinkError.MissingProject -> ConfirmDialog(
            title = deepLinkError.getTitle(),
            message = deepLinkError.getMessage(),
            confirmText = stringResource(R.string.start_anyway),
            onConfirm = MultiAction(onStartAnywayTapped, 0, deepLinkError),
            cancelText = stringResource(R.string.cancel),
            onDismiss = onDismissTapped,
            onCancel = onDismissTapped
        )

        DeepLinkError.ScannerNotReady, DeepLinkError.RaceCondition -> ConfirmDialog(
            title = deepLinkError.getTitle(),
            message = deepLinkError.getMessage(),
            confirmText = stringResource(R.string.rescan),
            onConfirm = onRescanTapped,
            cancelText = stringResource(R.string.ok),
            onDismiss = onDismissTapped,
            onCancel = onDismissTapped
        )
    }
}

@Composable
fun DeepLinkError.getTitle(): String =
    stringResource(
        when (this) {
            is DeepLinkError.MissingProject -> R.string.deep_link_error_title_missing_project
            DeepLinkError.ScannerNotReady -> R.string.deep_link_error_title_scanner_not_ready
            DeepLinkError.RaceCondition -> R.string.deep_link_error_title_race_condition
        }
    )

@Composable
fun DeepLinkError.getMessage(): String =
    stringResource(
        when (this) {
            is DeepLinkError.MissingProject -> R.string.deep_link_error_message_missing_project
            DeepLinkError.ScannerNotReady -> R.string.deep_link_error_message_scanner_not_ready
            DeepLinkError.RaceCondition -> R.string.deep_link_error_message_race_condition
        }
    )
