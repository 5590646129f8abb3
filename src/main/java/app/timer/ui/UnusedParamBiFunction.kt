/*
 * Case 0 casts the first argument to TimeEntryLocalId and returns Unit. Other cases return an
 * offset one full height upward, taken from the IntSize in the second argument.
 */
package app.timer.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.timeentry2.TimeEntryLocalId

private class UnusedParamBiFunction(private val caseIndex: Int) : (Any?, Any?) -> Any? {
   override fun invoke(p1: Any?, p2: Any?): Any? {
      when (caseIndex) {
         0 -> {
            @Suppress("UNUSED_VARIABLE") val TimeEntryLocalId = p1 as TimeEntryLocalId
            return Unit
         }
         else -> {
            val fullSize = p2 as IntSize
            // For example, a size 300 high yields IntOffset(0, -300).
            return IntOffset(0, -fullSize.height)
         }
      }
   }
}
