/*
 * Emits the set of classes whose latest pair is true.
 */
package onboarding

import app.destination.Destination
import kotlinx.coroutines.flow.FlowCollector

suspend fun NavigationHistoryCombiner(
  collector: FlowCollector<Set<Class<out Destination>>>,
  values: Array<Pair<Class<out Destination>, Boolean>>
) {
  val result = LinkedHashMap<Class<out Destination>, Boolean>()
  // A repeated class keeps its last pair: (A,true),(A,false) drops A.
  for ((key, value) in values.toMap()) {
    if (value) {
      result.put(key, value)
    }
  }
  collector.emit(result.keys)
}
