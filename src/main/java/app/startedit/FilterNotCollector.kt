/*
 * Forwards each value to the wrapped collector unless, read as an EditorState, it is still
 * processing.
 */
package app.startedit

import app.timeentry.EditorState
import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector<T : Any>(
  private val upstream: FlowCollector<T>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (!(value as EditorState).isProcessing) {
      upstream.emit(value)
    }
  }
}
