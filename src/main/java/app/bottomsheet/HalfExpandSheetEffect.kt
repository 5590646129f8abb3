/*
 * Moves the sheet state to half expanded when run in a coroutine.
 */
package app.bottomsheet

internal class HalfExpandSheetEffect(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        sheetState.halfExpand()
    }
}
