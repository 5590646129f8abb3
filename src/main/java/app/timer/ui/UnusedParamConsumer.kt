/*
 * A two-argument callback that casts its first argument to TimeEntryLocalId, ignores the second,
 * and returns Unit.
 */
package app.timer.ui

import app.timeentry2.TimeEntryLocalId

private class UnusedParamConsumer : (Any?, Any?) -> Any? {
   override fun invoke(p1: Any?, p2: Any?): Any? {
      @Suppress("UNUSED_VARIABLE") val TimeEntryLocalId = p1 as TimeEntryLocalId
      return Unit
   }
}
