/*
 * Five single-argument mappers chosen by caseIndex: 0 returns Unit, 1 flips
 * runningTimerNotificationEnabled, 2 unwraps a TagName to its name, 3 appends the notifications
 * settings destination to the getting-started back stack, and any other index maps a
 * DatabaseClient to workspace settings.
 */
package app.timer.ui

import app.model.DatabaseClient
import app.timeentry2.TagName
import app.timeentry2.UserPreferences
import app.mapper.toWorkspaceSettings
import app.destination.Destination
import app.util.CollectionCopier
import onboarding2.GettingStartedState

private class StateMappingFunction(private val caseIndex: Int) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (caseIndex) {
         0 -> return Unit
         1 -> {
            val userPreferences = p1 as UserPreferences
            return userPreferences.copy(runningTimerNotificationEnabled = !userPreferences.runningTimerNotificationEnabled)
         }
         2 -> {
            val tag = p1 as TagName
            // Returns the plain name, not the TagName wrapper.
            return tag.name
         }
         3 -> {
            val state = p1 as GettingStartedState
            return state.copy(backStack = CollectionCopier.plus(state.backStack, Destination.SettingsTab.Notifications))
         }
         else -> {
            val client = p1 as DatabaseClient
            return client.toWorkspaceSettings()
         }
      }
   }
}
