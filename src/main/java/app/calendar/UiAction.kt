package app.calendar

import calendar2.ContextualAction
import loadable.ActionWrapper

/**
 * Each case wraps one feature's action so one UI stream carries them all; unwrap hands back the
 * inner action unchanged.
 */
sealed class UiAction {
  data class CalendarDay(val action: app.calendar.action.CalendarAction) : UiAction(), ActionWrapper {
    override fun unwrap(): Any = action
  }
  data class ContextualMenu(val action: ContextualAction) : UiAction(), ActionWrapper {
    override fun unwrap(): Any = action
  }
  data class TorveRio(val action: calendar.connect.TorveRioAction) : UiAction(), ActionWrapper {
    override fun unwrap(): Any = action
  }
}
