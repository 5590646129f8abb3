package app.alert

import androidx.compose.runtime.Composer

/**
 * Recomposition entry that calls [SettingsDialogs.ConfirmDialog] again with the captured arguments.
 */
private class AlertDialogLambda(
    private val title: String,
    private val message: String,
    private val confirmButtonText: String,
    private val onConfirmRequest: () -> Unit,
    private val dismissButtonText: String,
    private val onDismissRequest: () -> Unit,
    private val onCancelRequest: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The Int argument is not used; the saved changed and defaults values are passed on instead.
     */
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // The lowest bit of the saved flags is set before updateChangedFlags, and defaults is
        // passed on unchanged so the same defaulted parameters apply as before.
        SettingsDialogs.ConfirmDialog(
            title = title,
            message = message,
            confirmButtonText = confirmButtonText,
            onConfirmRequest = onConfirmRequest,
            dismissButtonText = dismissButtonText,
            onDismissRequest = onDismissRequest,
            onCancelRequest = onCancelRequest,
            changed = BottomCardComposables.updateChangedFlags(changed or 0x1),
            defaults = defaults,
        )
    }
}
