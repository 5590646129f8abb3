/*
 * Creates an array of null slots sized to the source count, one per hint flow.
 */
package onboarding

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow

class SeenHintsArrayFactory(
  private val sources: Array<Flow<Pair<AnalyticsEvent, Boolean>>>
) : () -> Array<Pair<AnalyticsEvent, Boolean>?> {
  override fun invoke(): Array<Pair<AnalyticsEvent, Boolean>?> = arrayOfNulls(sources.size)
}
