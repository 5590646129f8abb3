/*
 * Acts as one argument-only function whose kind picks a body; the state bodies return copies with
 * one field changed.
 */
package app.settings

import app.timeentry2.UserPreferences
import app.tokenreset.TokenResetState
import appupdate.AppUpdateState
import java.time.Duration
import navigation.deeplink.DeepLink

class ConversionLambdas(val kind: Int): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val prefs = p1 as UserPreferences
      prefs.copy(showProjectColors = !prefs.showProjectColors)
    }
    // Whole minutes only: a 90-second Duration gives "1".
    1 -> (p1 as Duration).toMinutes().toString()
    2 -> {
      val state = p1 as TokenResetState
      state.copy(form = state.form.copy(isSubmitting = true))
    }
    else -> {
      p1 as AppUpdateState
      // The input is only cast; the result never carries any of its fields.
      AppUpdateState(DeepLink.None)
    }
  }
}
