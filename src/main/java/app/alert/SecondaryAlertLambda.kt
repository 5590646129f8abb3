package app.alert

import androidx.compose.runtime.Composer

/**
 * Recomposition entry that calls [SettingsDialogs.ConfirmDialogContent] again with the captured arguments.
 */
private class SecondaryAlertLambda(
    private val title: String,
    private val message: String,
    private val isEnabled: Boolean,
    private val confirmButtonText: String,
    private val onConfirmRequest: () -> Unit,
    private val dismissButtonText: String,
    private val onDismissRequest: () -> Unit,
    private val onCancelRequest: () -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The Int argument is ignored; only the values captured in the constructor reach the repeated
     * call.
     */
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // The lowest bit of the captured flags is set and the result goes through
        // updateChangedFlags; isEnabled and the three callbacks are forwarded as they were
        // captured.
        SettingsDialogs.ConfirmDialogContent(
            title = title,
            message = message,
            isEnabled = isEnabled,
            confirmButtonText = confirmButtonText,
            onConfirmRequest = onConfirmRequest,
            dismissButtonText = dismissButtonText,
            onDismissRequest = onDismissRequest,
            onCancelRequest = onCancelRequest,
            changed = BottomCardComposables.updateChangedFlags(changed or 0x1),
        )
    }
}
