/*
 * Acts as one argument-only function whose kind picks a body; every kind except 2 returns a copied
 * state with one field set or flipped.
 */
package app.settings

import app.favorites2.FavoritesState
import app.reminders.ReminderState
import app.timeentry2.PendingState
import app.timeentry2.UserPreferences
import app.tokenreset.TokenResetState

class PreferenceLambdas(val kind: Int): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val prefs = p1 as UserPreferences
      prefs.copy(compactMode = !prefs.compactMode)
    }
    1 -> {
      val state = p1 as ReminderState
      state.copy(pending = PendingState.None)
    }
    // Accepts every value.
    2 -> {
      // The cast still throws for a non-null argument that is not a String.
      p1 as String?
      true
    }
    3 -> {
      val state = p1 as FavoritesState
      state.copy(editor = state.editor.copy(selection = null))
    }
    else -> {
      val state = p1 as TokenResetState
      // Clears the flag that ConversionLambdas kind 2 sets.
      state.copy(form = state.form.copy(isSubmitting = false))
    }
  }
}
