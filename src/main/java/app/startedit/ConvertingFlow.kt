/*
 * Adapts an upstream flow into a Flow<Any> by wrapping the downstream collector. Variant 0 maps
 * EditorState values through DateTimePickerModeMapper, and every other variant goes through
 * ListMapCollector.
 */
package app.startedit

import app.flow.ListMapCollector
import app.timeentry.EditMode
import app.timeentry.EditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow<T : Any>(
  private val upstream: Flow<T>,
  private val variant: Int
) : Flow<Any> {
  override suspend fun collect(collector: FlowCollector<Any>) {
    // variant selects which collector wraps the downstream one
    when (variant) {
      0 -> (upstream as Flow<EditorState>).collect(DateTimePickerModeMapper(collector as FlowCollector<EditMode?>))
      else -> upstream.collect(ListMapCollector<T>(collector))
    }
  }
}
