/*
 * An edit command that clears the buffer's composition range by setting both ends to -1; it holds
 * no state, so every instance equals every other.
 */
package app.editor

/**
 * Removes the current composition marks in the text.
 */
class FinishComposingTextCommand : EditCommand {

    override fun apply(buffer: EditingBuffer) {
        buffer.composingStart = -1
        buffer.composingEnd = -1
    }

    override fun equals(other: Any?): Boolean = other is FinishComposingTextCommand

    override fun hashCode(): Int = FinishComposingTextCommand::class.hashCode()

    override fun toString(): String = "FinishComposingTextCommand()"
}
