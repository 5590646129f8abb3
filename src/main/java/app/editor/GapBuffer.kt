package app.editor

import arrays.copyRangeTo

/**
 * A class implementing a mutable buffer that allows for efficient insertions and deletions near the
 * same location repeatedly.
 */
internal class GapBuffer {
    lateinit var buffer: CharArray
    var gapStart: Int = 0
    var gapEnd: Int = 0
    var capacity: Int = 0

    fun appendTo(builder: StringBuilder) {
        builder.appendRange(buffer, 0, gapStart)
        builder.appendRange(buffer, gapEnd, capacity)
    }

    val gapLength get() = gapEnd - gapStart

    val length: Int
        get() = capacity - gapLength

    /**
     * Replaces the characters in the range [start, end) with the given string.
     */
    fun replace(start: Int, end: Int, string: String) {
        val newCapacityNeeded = string.length - (end - start)
        // The net growth is what the string adds beyond the replaced range; the array grows only
        // when the gap cannot absorb it.
        if (newCapacityNeeded > gapLength) {
            val newCapacityAdded = newCapacityNeeded - gapLength
            var newCapacity = capacity
            // Capacity doubles until the extra room covers the shortfall, e.g. 8 with 5 missing
            // becomes 16.
            do {
                newCapacity *= 2
            } while (newCapacity - capacity < newCapacityAdded)

            val newBuffer = CharArray(newCapacity)
            buffer.copyRangeTo(newBuffer, 0, 0, gapStart)
            val oldTailLen = capacity - gapEnd
            // The tail is copied to the end of the new array, so the gap widens where it already
            // sits.
            val newGapEnd = newCapacity - oldTailLen
            buffer.copyRangeTo(newBuffer, newGapEnd, gapEnd, capacity)

            buffer = newBuffer
            capacity = newCapacity
            gapEnd = newGapEnd
        }
        when {
            // For a range wholly before the gap, the chars from end to gapStart move to just
            // before gapEnd. For example, gap [10,14) and range [2,6) become gap [2,10).
            start < gapStart && end <= gapStart -> {
                val delta = gapStart - end
                buffer.copyRangeTo(buffer, gapEnd - delta, end, gapStart)
                gapStart = start
                gapEnd -= delta
            }
            start < gapStart && end >= gapStart -> {
                // This must run before gapStart changes, because gapLength is read from the old
                // gap when end is mapped into array positions.
                gapEnd = end + gapLength
                gapStart = start
            }
            else -> {
                // For text positions at or after the gap, adding the gap length gives the array
                // index. The chars between the gap and the new start move down in front of it.
                val newGapStart = start + gapLength
                val newGapEnd = end + gapLength
                buffer.copyRangeTo(buffer, gapStart, gapEnd, newGapStart)

                gapStart += newGapStart - gapEnd
                gapEnd = newGapEnd
            }
        }

        string.copyChars(buffer, gapStart, 0, string.length)
        gapStart += string.length
    }

    /**
     * Returns the char at [index], an index into the text without the gap.
     *
     * @throws IndexOutOfBoundsException if the index is out of bounds
     */
    operator fun get(index: Int): Char {
        return when {
            index < gapStart -> buffer[index]
            else -> buffer[index - gapStart + gapEnd]
        }
    }

    override fun toString(): String {
        return ""
    }
}
