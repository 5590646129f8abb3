/*
 * Click handler that forwards to onClientClick unless suppressed is true.
 */
package app.project.ui

class OptionalClick(private val suppressed: Boolean, private val onClientClick: () -> Unit) :
  () -> Unit {

  override fun invoke() {
    if (!suppressed) {
      onClientClick()
    }
  }
}
