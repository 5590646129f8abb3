/*
 * Wraps a temporal inconsistency in composable content that renders its message when placed in a
 * slot.
 */
package app.startedit

import androidx.compose.runtime.Composable
import app.timeentry.TemporalInconsistency

private fun inconsistencyContent(
    inconsistency: TemporalInconsistency,
): @Composable () -> Unit = {
    TemporalInconsistencyMessage(inconsistency)
}
