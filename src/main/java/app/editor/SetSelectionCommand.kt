/*
 * Edit command that clamps both ends of a selection to the buffer and applies them in ascending
 * order.
 */
package app.editor

class SetSelectionCommand(
    val start: Int,
    val end: Int,
) : EditCommand {
    override fun apply(buffer: EditingBuffer) {
        // With length 5, start 10 and end 3 clamp to 5 and 3, so setSelection(3, 5) is called;
        // equal ends take the else branch.
        val start = this.start.coerceIn(0, buffer.content.length())
        val end = this.end.coerceIn(0, buffer.content.length())
        if (start < end) {
            buffer.setSelection(start, end)
        } else {
            buffer.setSelection(end, start)
        }
    }

    /**
     * Equality and hashing use the raw, unclamped values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetSelectionCommand) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String = "SetSelectionCommand(start=$start, end=$end)"
}
