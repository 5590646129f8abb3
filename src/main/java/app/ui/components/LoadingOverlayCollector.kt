package app.ui.components

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Waits for pointer events in the initial pass and consumes all of their changes, endlessly.
 */
suspend fun AwaitPointerEventScope.consumePointerEventsForever() {
  while (true) {
    // The Initial pass runs before children and ancestors see the event, so consuming here blocks
    // it from everything below.
    val event = awaitPointerEvent(PointerEventPass.Initial)
    for (change in event.changes) {
      // Every change is consumed, including multi-touch pointers, not just the first.
      change.consume()
    }
  }
}
