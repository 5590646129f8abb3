/*
 * Emits one Unit on the channel only when new is true and the sheet offset is non-zero. tryEmit
 * never suspends and its result is ignored.
 */
package app.startedit

import app.bottomsheet.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class StartEditEffect2(
  private val new: Boolean,
  private val state: ModalBottomSheetState,
  private val channel: MutableSharedFlow<Unit>
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    if (new && state.getOffset() != 0f) {
      channel.tryEmit(Unit)
    }
  }
}
