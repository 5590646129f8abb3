package app.startedit

import app.timeentry2.EditableTimeEntry

public class TagCountProvider(
    private val editableTimeEntry: EditableTimeEntry,
) : () -> Int {

    /**
     * Returns the number of ids, not tags; zero when ids is empty.
     */
    override fun invoke(): Int = editableTimeEntry.ids.size
}
