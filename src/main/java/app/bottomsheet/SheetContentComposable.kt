/*
 * Builds the sheet's content box when invoked from composition. A layout-callback modifier sends
 * Unit on contentSignal, is passed to createState with a lambda reading the negation of
 * sheetShown, and is then combined through resolveModifier with a height chosen from the host
 * entry's route. The content lambda is drawn inside a Box using animationState and sheetHost.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import i0.BottomCardScope
import S4.RouteEntry
import ui.SignalChannel
import ui.components.createState
import ui.components.resolveModifier
import wb.DestinationState

/**
 * SheetContentComposable - The sheet content Composable.
 * 
 * Handles layout modifiers based on destination and visibility state.
 */
internal class SheetContentComposable(
    private val sheetShown: MutableState<Boolean>,
    private val sheetHost: RouteEntry,
    private val destinationState: DestinationState,
    private val contentSignal: SignalChannel<Unit>,
    private val isShownState: State<Boolean>,
    private val content: @Composable (BottomCardScope, RouteEntry) -> Unit,
    private val animationState: BottomCardScope
) {
    @Composable
    operator fun invoke() {
        // onGloballyPositioned runs whenever the content's global position changes, not only once,
        // so receivers can get repeated Units.
        val baseModifier = Modifier.onGloballyPositioned {
            // The sheet contents have a position in the view tree.
            contentSignal.send(Unit)
        }

        // The lambda reads sheetShown each time it is called, not the value at this point.
        val lockedModifier = baseModifier.createState { !sheetShown.value }

        // Reading the state here makes a change recompose this block and switch the height.
        val shouldShowCreateExpenseForm = isShownState.value

        // This controls the overall size of the sheet.
        val contentModifier = when (sheetHost.destination.route) {
            // Routes are compared as strings; for the expense form, true gives 545.dp and false
            // 300.dp.
            destinationState.createExpenseForm.toString() ->
                Modifier.height(if (shouldShowCreateExpenseForm) 545.dp else 300.dp)
            // A route matching neither entry gets a plain Modifier with no fixed height.
            destinationState.loginVerification.toString() -> Modifier.height(400.dp)
            else -> Modifier
        }

        val resolvedModifier = lockedModifier.resolveModifier(contentModifier)

        Box(
            modifier = resolvedModifier
        ) {
            content(animationState, sheetHost)
        }
    }
}
