/*
 * Acts as one function whose kind, fixed at construction, picks the body each call runs, reading
 * its captured value from action. The preference kinds return a copy rather than changing the
 * input.
 */
package app.settings

import app.timeentry2.UserPreferences
import onboarding.ApiAction
import selection.SelectionState

class ActionLambdas(val kind: Int, val action: Any?): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val prefs = p1 as UserPreferences
      prefs.copy(defaultWorkspace = (action as SettingsAction.DefaultWorkspaceSelected).value)
    }
    // Adds one descriptor element per serial name of the sealed serializer.
    1 -> {
      val builder = p1 as Ii.a_2
      val serializer = action as Gi.h_2
      for ((name, child) in serializer.e) {
        builder.a(name as String, (child as Gi.b_2).descriptor, emptyList(), false)
      }
      Unit
    }
    2 -> {
      val selection = p1 as SelectionState
      (action as Function1<Any?, Any?>).invoke(selection)
      Unit
    }
    else -> {
      // Every kind other than 0, 1 and 2 falls here, so a wrong kind fails at the casts.
      val prefs = p1 as UserPreferences
      prefs.copy(notificationsEnabled = (action as ApiAction.NotificationPermissionGranted).granted)
    }
  }
}
