/*
 * A no-argument callback that hides the colour selection each time it is invoked.
 */
package app.project.ui

class HideColorSelectionAction(private val setColorSelectionVisibility: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        setColorSelectionVisibility(false)
    }
}
