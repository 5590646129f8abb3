/*
 * Keeps ints in a list-backed max-heap whose root is the largest value: add sifts a new value up,
 * and poll takes the root and sifts down. add and poll cast storage to a list, so they work only
 * on instances built with the one-argument constructor.
 */
package app.queue

import checks.throwIllegalState
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

class IntPriorityQueue {

    // Either a timestamp formatter or the heap list, depending on the constructor used.
    @JvmField
    val storage: Any

    constructor() {
        val logFormat = SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US)
        storage = logFormat
        // Resets the process default time zone before reading it again.
        TimeZone.setDefault(null)
        logFormat.timeZone = TimeZone.getDefault()
    }

    // Backs the instance with an empty max-heap of ints.
    constructor(variant: Int) {
        storage = ArrayList<Int>()
    }

    fun add(data: Int) {
        @Suppress("UNCHECKED_CAST")
        val storage = storage as MutableList<Int>
        // Only the root and the last slot are checked for an equal value; a match there is dropped
        // without being inserted.
        if (storage.isNotEmpty() && (storage[0] == data || storage[storage.size - 1] == data)) {
            return
        }
        var index = storage.size
        storage.add(data)
        while (index > 0) {
            // Slot i has parent (i+1)/2-1; for example, slot 4 gives 5>>>1 = 2, minus 1 = slot 1.
            // Slot 0 has no parent, so the loop ends there.
            val parentIndex = (index + 1).ushr(1) - 1
            val parentValue = storage[parentIndex]
            if (data <= parentValue) break
            storage[index] = parentValue
            index = parentIndex
        }
        storage[index] = data
    }

    fun poll(): Int {
        @Suppress("UNCHECKED_CAST")
        val storage = storage as MutableList<Int>
        if (storage.size <= 0) {
            throwIllegalState("Set is empty")
        }
        val result = storage[0]

        // Repeats while the root still equals the result, so every copy of the maximum is removed.
        // A one-element list empties here, and the isNotEmpty check then ends the loop.
        while (storage.isNotEmpty() && storage[0] == result) {
            storage[0] = storage.last()
            storage.removeAt(storage.size - 1)
            val size = storage.size
            var index = 0
            val half = size.ushr(1)
            while (index < half) {
                val parentValue = storage[index]
                // Slot i has children 2i+1 and 2i+2. Only slots below size/2 have a child; for
                // example, size 5 sifts slots 0 and 1. Ties between children favour the left one.
                val rightIndex = (index + 1) * 2
                val leftIndex = rightIndex - 1
                val leftValue = storage[leftIndex]
                if (rightIndex < size) {
                    val rightValue = storage[rightIndex]
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            storage[index] = rightValue
                            storage[rightIndex] = parentValue
                            index = rightIndex
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= parentValue) break
                storage[index] = leftValue
                storage[leftIndex] = parentValue
                index = leftIndex
            }
        }
        return result
    }
}
