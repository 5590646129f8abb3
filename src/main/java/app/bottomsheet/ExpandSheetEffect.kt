/*
 * Asks the sheet state to expand when run in a coroutine.
 */
package app.bottomsheet

internal class ExpandSheetEffect(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        sheetState.expand()
    }
}
