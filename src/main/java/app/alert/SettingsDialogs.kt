/*
 * Provides confirm and message dialogs that both build their UI through ConfirmDialogContent,
 * which places AlertContentLambda inside DismissDialogContent; ConfirmDialog passes isEnabled as
 * false and MessageDialog passes it as true. The settings screen collects a list from a
 * Hilt-provided StoreBackedViewModel and hands it, with a SettingsDurationAdapter built on that
 * same view model, to SettingsList, which places the adapter in the action button and the list
 * content of ThemedPageLayout.
 */
package app.alert

import app.settings3.ActionButtonContent
import app.settings3.ListContentLambda
import app.settings3.StoreBackedViewModel
import app.ui.components.ThemedPageLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import duration.input.SettingsDurationAdapter

/**
 * The dismiss label is resolved from a string resource during composition, and onDismissRequest
 * defaults to onCancelRequest, so a dialog dismissal and a cancel run the same callback unless a
 * separate one is given; if neither is passed, both do nothing.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String? = null,
    confirmButtonText: String,
    onConfirmRequest: () -> Unit,
    // Default dismiss label comes from the app's own string resources
    dismissButtonText: String = stringResource(2132017290),
    onCancelRequest: () -> Unit = {},
    onDismissRequest: () -> Unit = onCancelRequest,
) {
    ConfirmDialogContent(
        title = title,
        message = message,
        isEnabled = false,
        confirmButtonText = confirmButtonText,
        onConfirmRequest = onConfirmRequest,
        dismissButtonText = dismissButtonText,
        onCancelRequest = onCancelRequest,
        onDismissRequest = onDismissRequest,
    )
}

@Composable
fun MessageDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    onConfirmRequest: () -> Unit,
    dismissButtonText: String,
    onCancelRequest: () -> Unit,
    onDismissRequest: () -> Unit = onCancelRequest,
) {
    ConfirmDialogContent(
        title = title,
        message = message,
        isEnabled = true,
        confirmButtonText = confirmButtonText,
        onConfirmRequest = onConfirmRequest,
        dismissButtonText = dismissButtonText,
        onCancelRequest = onCancelRequest,
        onDismissRequest = onDismissRequest,
    )
}

@Composable
fun ConfirmDialogContent(
    title: String,
    message: String?,
    isEnabled: Boolean,
    confirmButtonText: String,
    onConfirmRequest: () -> Unit,
    dismissButtonText: String,
    onCancelRequest: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Only onDismissRequest reaches the dialog wrapper, while onCancelRequest is passed solely to
    // AlertContentLambda.
    DismissDialogContent(
        onDismissRequest = onDismissRequest,
    ) {
        AlertContentLambda(
            title = title,
            message = message,
            confirmButtonText = confirmButtonText,
            onConfirmRequest = onConfirmRequest,
            dismissButtonText = dismissButtonText,
            onCancelRequest = onCancelRequest,
            isEnabled = isEnabled,
        )
    }
}

@Composable
fun SettingsScreen(viewModel: StoreBackedViewModel = hiltViewModel()) {
    val settingsViewModels by viewModel.collectAsState()

    // A single adapter instance is shared by the action button and the list, and both act on the
    // same viewModel that supplies settingsViewModels.
    SettingsList(
        settingsViewModels = settingsViewModels,
        adapter = SettingsDurationAdapter(viewModel),
    )
}

@Composable
fun SettingsList(
    settingsViewModels: List<SettingsViewModel>,
    adapter: SettingsDurationAdapter,
) {
    ThemedPageLayout(
        actionButton = { ActionButtonContent(adapter = adapter) },
        content = {
            ListContentLambda(
                settingsViewModels = settingsViewModels,
                adapter = adapter,
            )
        },
    )
}
