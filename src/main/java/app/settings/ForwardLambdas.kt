/*
 * Acts as one function whose kind picks a body: kind 0 copies preferences with a chosen default
 * project, and any other kind wraps a name into a preview action.
 */
package app.settings

import app.project.effects.PreviewAction
import app.timeentry2.UserPreferences

class ForwardLambdas(val kind: Int, val sendProjectAction: Any?): Function1<Any?,
    Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val prefs = p1 as UserPreferences
      prefs.copy(defaultProject = (sendProjectAction as
          SettingsAction.DefaultProjectSelected).value)
    }

    else -> {
      val name = p1 as String
      (sendProjectAction as Function1<Any?, Any?>).invoke(PreviewAction.NameChanged(name))
      Unit
    }
  }
}
