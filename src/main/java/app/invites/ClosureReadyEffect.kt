/*
 * Calls onClosureReady only when isSubmitted is true; otherwise it does nothing.
 */
package app.invites

internal suspend fun ClosureReadyEffect(isSubmitted: Boolean, onClosureReady: () -> Unit) {
    if (isSubmitted) {
        onClosureReady()
    }
}
