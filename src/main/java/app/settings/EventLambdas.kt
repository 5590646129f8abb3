/*
 * Acts as one function whose kind picks a body, with captured supplying the action, callback or
 * reducer that body uses.
 */
package app.settings

import android.view.MotionEvent
import app.state3.OnboardingReducer
import app.timeentry2.UserPreferences

class EventLambdas(val kind: Int, val captured: Any?): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val prefs = p1 as UserPreferences
      prefs.copy(dailyGoalMinutes = (captured as SettingsAction.DailyGoalChanged).value)
    }
    // Any touch dismisses the suggestions; the event itself is not consumed.
    1 -> {
      p1 as MotionEvent
      (captured as Function1<Any?, Any?>).invoke(true)
      false
    }
    else -> {
      val prefs = p1 as UserPreferences
      val reducer = captured as OnboardingReducer
      // The timestamp comes from the reducer's clock at call time, so each call can store a
      // different value.
      prefs.copy(onboardingShownAt = reducer.clock.now())
    }
  }
}
