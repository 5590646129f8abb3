/*
 * Forwards a tap-outside event to the sheet state when run.
 */
package app.bottomsheet

internal class OnSheetShownEffect(
    private val sheetState: ModalBottomSheetState,
) {
    suspend fun run() {
        sheetState.onTappedOutside()
    }
}
