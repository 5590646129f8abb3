package app.startedit

import androidx.compose.runtime.Composer
import app.compose.BottomCardComposables
import app.timeentry2.EditableTimeEntry

/**
 * Composable lambda wrapper that forwards its captured arguments to EditHeaderBar.
 */
public class StartEditContentRecomposer(
    private val onStartEditClicked: () -> Unit,
    private val onCloseClicked: () -> Unit,
    private val editableTimeEntry: EditableTimeEntry,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; flags with bit 1 set are passed on instead.
        EditHeaderBar(onStartEditClicked, onCloseClicked, editableTimeEntry, composer, BottomCardComposables.updateChangedFlags(flags or 1))
    }
}
