/*
 * Adapts two callbacks into one no-argument function that always runs the action callback first
 * and then the stop-time callback.
 */
package app.startedit

internal class ActionThenStopTimeCallback(
    private val onActionFired: () -> Unit,
    private val onStopTimeClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onActionFired()
        onStopTimeClicked()
    }
}
