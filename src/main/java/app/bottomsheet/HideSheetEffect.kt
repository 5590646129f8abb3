/*
 * Hides the sheet through its state when run in a coroutine.
 */
package app.bottomsheet

internal class HideSheetEffect(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}
