/*
 * Adapts start-edit callbacks into zero-argument lambdas.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction

/**
 * A collapse is signalled by sending OnDurationInputCancelled.
 */
private fun animateCollapse(
    sendStartEditAction: (TimeEntryEditAction) -> Unit,
): () -> Unit = {
    sendStartEditAction(TimeEntryEditAction.OnDurationInputCancelled)
}

private fun onAddFavoriteClicked(
    onAddFavoriteClicked: () -> Unit,
): () -> Unit = {
    onAddFavoriteClicked()
}
