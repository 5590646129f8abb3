/*
 * Reopens the bottom sheet on every event from the layout state, suspending until that flow
 * completes or is cancelled.
 */
package app.flow

import app.bottomsheet.BottomSheetNavigator
import app.state2.CalendarLayoutState

suspend fun TogglAppContentCoroutine(
    sheetState: CalendarLayoutState,
    stateHolder: BottomSheetNavigator
) {
    sheetState.eventFlow
        .collect {
            stateHolder
                .stateHolder
                .sheetState
                .reopen()
        }
}
