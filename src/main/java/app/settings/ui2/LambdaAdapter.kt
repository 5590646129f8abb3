/*
 * Implements Function0 by casting callback and argument according to kind: 0 hands
 * Identifier.Custom(argument) to a function, 1 passes a Choice, 2 launches
 * resetEditStateAfterDelay, 3 passes a Labeled's value, and any other kind sends argument to a
 * Channel.
 */
package app.settings.ui2

import androidx.compose.runtime.MutableState
import app.effects2.Choice
import app.settings.model.ChoiceListItem
import app.settings.model.Identifier
import app.settings.model.ValidatedAction
import app.startedit.wheel.resetEditStateAfterDelay
import app.ui.components.Labeled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Shared no-argument callback; [kind] selects which action runs with [callback] and [argument].
class LambdaAdapter(
  @JvmField val callback: Any,
  @JvmField val kind: Int,
  @JvmField val argument: Any?
) : Function0<Unit> {
  /**
   * The casts are unchecked, so a kind paired with a callback of another type fails only when
   * invoke runs, with ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (kind) {
      0 -> (callback as (Identifier<ChoiceListItem, out ValidatedAction<Any>>) -> Unit)(
        Identifier.Custom(argument as ValidatedAction<Any>)
      )
      1 -> (callback as (Choice) -> Unit)(argument as Choice)
      2 -> {
        // The coroutine runs in the callback's scope, so invoke returns before the reset finishes.
        val editState = argument as MutableState<*>
        (callback as CoroutineScope).launch { resetEditStateAfterDelay(editState) }
      }
      3 -> (callback as (Any?) -> Unit)((argument as Labeled).value)
      else -> (callback as Channel<Any?>).trySend(argument)
    }
  }
}
