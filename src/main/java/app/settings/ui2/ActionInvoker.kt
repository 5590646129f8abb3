package app.settings.ui2

import app.core.ComponentHolder

// Runs one of several small callbacks, chosen by kind
class ActionInvoker(
    private val kind: Int,
    private val target: Any,
) : () -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? =
      when (kind) {
        // Kind 0 runs target as a plain callback. Any other kind calls create() on target's
        // component and returns the result.
        0 -> {
          (target as () -> Unit)()
          Unit
        }
        else -> (target as ComponentHolder).component.create()
      }
}
