/*
 * Creates an empty array with one null slot per source flow, for the combine step to fill.
 */
package onboarding

import app.destination.Destination
import kotlinx.coroutines.flow.Flow

class NavigationHistoryArrayFactory(
  private val sources: Array<Flow<Pair<Class<out Destination>, Boolean>>>
) : () -> Array<Pair<Class<out Destination>, Boolean>?> {
  override fun invoke(): Array<Pair<Class<out Destination>, Boolean>?> = arrayOfNulls(sources.size)
}
