package app.startedit

import androidx.compose.runtime.Composer
import app.compose.BottomCardComposables
import app.timeentry2.EditableTimeEntry

/**
 * Composable wrapper for EntryCountButton, passing flags or 1 in place of changed.
 */
public class EditableEntryContent(
    private val editableTimeEntry: EditableTimeEntry,
    private val onClick: () -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        EntryCountButton(editableTimeEntry, onClick, composer, BottomCardComposables.updateChangedFlags(flags or 1))
    }
}
