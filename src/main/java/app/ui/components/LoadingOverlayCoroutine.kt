package app.ui.components

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Consumes every pointer event that reaches this scope, so nothing below receives it.
 */
suspend fun PointerInputScope.consumeAllPointerEvents() {
  awaitPointerEventScope {
    // This never returns; it ends only when the pointer-input coroutine is cancelled.
    consumePointerEventsForever()
  }
}
