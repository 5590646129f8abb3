/*
 * Wraps the three action families in one sealed type. Each case exposes its action through
 * ActionWrapper, and describe switches on these cases.
 */
package app.calendar

import calendar2.ContextualAction
import loadable.ActionWrapper

sealed class UiAction {
  data class CalendarDay(override val action: app.calendar.action.CalendarAction) : UiAction(), ActionWrapper<app.calendar.action.CalendarAction>
  data class ContextualMenu(override val action: ContextualAction) : UiAction(), ActionWrapper<ContextualAction>
  data class TorveRio(override val action: calendar.connect.TorveRioAction) : UiAction(), ActionWrapper<calendar.connect.TorveRioAction>
}
