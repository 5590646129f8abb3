/*
 * Walks a LongSparseArray's keys in index order, yielding each key as a primitive long.
 */
package util.pool

import android.util.LongSparseArray
import kotlin.collections.LongIterator

class LongSparseArrayIterator(private val array: LongSparseArray<Any>) : LongIterator() {
	private var index = 0

	override fun nextLong(): Long {
		return array.keyAt(index++)
	}

	override fun hasNext(): Boolean {
		return index < array.size()
	}
}
