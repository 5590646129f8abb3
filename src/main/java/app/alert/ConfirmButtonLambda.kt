/*
 * Keeps every AlertDialogButtons argument and two flag integers in one object that runs as a
 * function of a Composer and an Int, rebuilding the button row from those stored values.
 */
package app.alert

import androidx.compose.runtime.Composer

/**
 * Recomposition entry that calls [AlertDialogButtons] again with the captured arguments.
 */
private class ConfirmButtonLambda(
    private val confirmButtonText: String,
    private val isDestructive: Boolean,
    private val onConfirmRequest: () -> Unit,
    private val isEnabled: Boolean,
    private val dismissButtonText: String,
    private val onDismissRequest: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // The or 0x1 sets the lowest bit of the stored changed flags before they go through
        // BottomCardComposables.updateChangedFlags; the stored defaults are passed as they are.
        AlertDialogButtons(
            confirmButtonText = confirmButtonText,
            isDestructive = isDestructive,
            onConfirmRequest = onConfirmRequest,
            isEnabled = isEnabled,
            dismissButtonText = dismissButtonText,
            onDismissRequest = onDismissRequest,
            changed = BottomCardComposables.updateChangedFlags(changed or 0x1),
            defaults = defaults,
        )
    }
}
