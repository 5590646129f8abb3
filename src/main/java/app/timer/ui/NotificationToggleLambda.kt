/*
 * Three single-argument mappers selected by caseIndex: 0 ignores its input and returns Unit, 1
 * flips timeEntryInvitationsNotificationEnabled in a UserPreferences copy, and any other index
 * maps a DatabaseProject with toWorkspaceModel.
 */
package app.timer.ui

import app.model.DatabaseProject
import app.timeentry2.UserPreferences
import app.mapper.toWorkspaceModel

private class NotificationToggleLambda(private val caseIndex: Int) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (caseIndex) {
         0 -> return Unit
         1 -> {
            val userPreferences = p1 as UserPreferences
            return userPreferences.copy(timeEntryInvitationsNotificationEnabled = !userPreferences.timeEntryInvitationsNotificationEnabled)
         }
         else -> {
            val project = p1 as DatabaseProject
            return project.toWorkspaceModel()
         }
      }
   }
}
