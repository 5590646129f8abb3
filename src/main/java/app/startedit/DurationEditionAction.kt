/*
 * Wraps a duration-edit request callback in a new zero-argument lambda that forwards the call.
 */
package app.startedit

private fun onDurationEditionRequested(
    onDurationEditionRequested: () -> Unit,
): () -> Unit = {
    onDurationEditionRequested()
}
