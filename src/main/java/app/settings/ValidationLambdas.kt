/*
 * Acts as one argument-only function whose kind picks a body: Boolean checks, failure actions, or
 * copied states.
 */
package app.settings

import app.favorites2.FavoritesState
import app.state3.SyncAction
import app.timeentry2.UserPreferences
import app.tokenreset.TokenResetAction
import com.weltera.models.validation.Email
import onboarding.PermissionOnboardingState

class ValidationLambdas(val kind: Int): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val prefs = p1 as UserPreferences
      prefs.copy(hapticFeedback = !prefs.hapticFeedback)
    }
    1 -> {
      val email = p1 as String
      (if (!email.isBlank() && Email.Valid.regex.matches(email)) Email.Valid(email) else Email.Invalid(email)) is Email.Valid
    }
    2 -> {
      val value = (p1 as Int).toLong()
      // Accepts 0 through 999: 999 gives true, while 1000 and -1 give false.
      value in 0L until 1000L
    }
    3 -> SyncAction.Failed(p1 as Exception)
    4 -> {
      val state = p1 as PermissionOnboardingState
      state.copy(notifications = state.notifications.copy(requested = true))
    }
    5 -> {
      val state = p1 as FavoritesState
      val editor = state.editor
      state.copy(editor = editor.copy(isEditing = !editor.isEditing))
    }
    else -> {
      p1 as String
      // The string is ignored; every input yields the same failure.
      TokenResetAction.Failed(TokenResetAction.InvalidToken)
    }
  }
}
