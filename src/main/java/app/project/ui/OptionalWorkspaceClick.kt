/*
 * Click handler that runs the given PickerCallback unless suppressed is true.
 */
package app.project.ui

class OptionalWorkspaceClick(
  private val suppressed: Boolean,
  private val onWorkspaceClick: PickerCallback
) : () -> Unit {

  override fun invoke() {
    if (!suppressed) {
      onWorkspaceClick()
    }
  }
}
