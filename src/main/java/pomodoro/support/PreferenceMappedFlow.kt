/*
 * Ignores each incoming value and emits, once per value, the fixed preferences it was built with.
 */
package pomodoro.support

import kotlinx.coroutines.flow.FlowCollector
import app.timeentry2.UserPreferences

class PreferenceMappedFlow<T>(
  private val upstream: FlowCollector<UserPreferences>,
  private val preferences: UserPreferences,
): FlowCollector<T> {
  override suspend fun emit(value: T) {
    upstream.emit(preferences)
  }
}
