package app.feedback.ui

import androidx.compose.runtime.State
import java.time.OffsetDateTime

// Kinds 0 and 1 run the given callback; any other kind reports whether the original end time is unset.
internal class CallbackLambda(
  private val kind: Int,
  private val payload: Any,
) : Function0<Any> {
  /**
   * Kinds 0 and 1 return Unit so both shapes satisfy the Function0<Any> return type.
   */
  override fun invoke() =
      when (kind) {
        0 -> {
          (payload as () -> Unit)()
          Unit
        }
        1 -> {
          (payload as () -> Unit)()
          Unit
        }
        else -> (payload as State<OffsetDateTime?>).value == null
      }
}
