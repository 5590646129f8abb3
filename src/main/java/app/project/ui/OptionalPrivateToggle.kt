/*
 * Untyped toggle callback that casts its argument to Boolean, forwards it unless suppressed is
 * true, and always returns Unit.
 */
package app.project.ui

class OptionalPrivateToggle(
  private val onPrivateToggled: (Boolean) -> Unit,
  private val suppressed: Boolean
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    value as Boolean
    if (!suppressed) {
      onPrivateToggled(value)
    }
    return Unit
  }
}
