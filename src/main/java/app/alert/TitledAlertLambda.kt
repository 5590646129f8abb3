package app.alert

import androidx.compose.runtime.Composer

/**
 * Recomposition entry that calls [SettingsDialogs.MessageDialog] again with the captured arguments.
 */
private class TitledAlertLambda(
    private val title: String,
    private val message: String,
    private val confirmButtonText: String,
    private val onConfirmRequest: () -> Unit,
    private val dismissButtonText: String,
    private val onDismissRequest: () -> Unit,
    private val onCancelRequest: () -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The Int argument is not read; the call below uses the flags stored in this object.
     */
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // The lowest bit of the stored flags is set and passed through updateChangedFlags, so the
        // repeated call gets the same title, message, labels and callbacks.
        SettingsDialogs.MessageDialog(
            title = title,
            message = message,
            confirmButtonText = confirmButtonText,
            onConfirmRequest = onConfirmRequest,
            dismissButtonText = dismissButtonText,
            onDismissRequest = onDismissRequest,
            onCancelRequest = onCancelRequest,
            changed = BottomCardComposables.updateChangedFlags(changed or 0x1),
        )
    }
}
