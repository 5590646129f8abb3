/*
 * Click handler that calls onRemoveClientClick unless suppressed is true.
 */
package app.project.ui

class OptionalRemoveClick(
  private val suppressed: Boolean,
  private val onRemoveClientClick: () -> Unit
) : () -> Unit {

  override fun invoke() {
    if (!suppressed) {
      onRemoveClientClick()
    }
  }
}
