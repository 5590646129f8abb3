/*
 * Turns every UiAction into a one-line log text through a two-level exhaustive when: the outer one
 * picks the wrapper case, and the inner one picks the wrapped action. Actions without data map to
 * fixed strings. Actions with fields splice those fields in through string templates, which call
 * toString on each value. Time entry actions are handed to the imported describe extension, so
 * their text comes from that function. Payload types appear only through ::class.simpleName. The
 * failure branch also adds the throwable's toString, which may include its message.
 */
package app.calendar

import app.calendar.action.CalendarAction
import app.timeentry2.CalendarEvent
import app.timeentry2.CalendarEventSuggestion
import calendar.connect.TorveRioAction
import calendar2.ContextualAction
import app.timeentry3.describe

// Payloads are logged only as "Anon[<type name>]", never with their content.
fun describe(uiAction: UiAction): String = when (uiAction) {
  is UiAction.CalendarDay -> when (val action = uiAction.action) {
    // Branches without is match one object by equality and carry no fields. Branches with is bind
    // action so its fields can be read.
    CalendarAction.EmptySpaceTapped -> "Calendar empty space tapped"
    is CalendarAction.ItemTapped -> "Calendar item tapped: Anon[${ColumnLayoutItem::class.simpleName}]"
    is CalendarAction.TimeEntryDragged -> "Calendar item dragged to: ${action.startTime}"
    is CalendarAction.StartTimeDragged -> "Calendar item start time dragged to: ${action.startTime}"
    is CalendarAction.StopTimeDragged -> "Calendar item stop time dragged to: ${action.stopTime}"
    CalendarAction.ViewAppeared -> "Calendar view appeared"
    CalendarAction.OnViewReselected -> "Calendar view reselected"
    CalendarAction.OnViewScrolledToTop -> "Calendar view scrolled to top"
    is CalendarAction.CreateTimeEntryFromSpanStarted -> "Create time entry from span started on: ${action.timeOffset}"
    is CalendarAction.CreateTimeEntryFromSpanDragged -> "Create time entry from span dragged with: ${action.timeOffset}"
    // Unlike the Started and Dragged branches above, this one is an object with no timeOffset, so
    // its text only says finished.
    CalendarAction.CreateTimeEntryFromSpan -> "Create time entry from span finished"
    CalendarAction.OnboardingHintDismissed -> "Calendar onboarding hint dismissed"
    CalendarAction.OnboardingHintWontBeDisplayed -> "Calendar onboarding hint wont be displayed"
    is CalendarAction.TimeEntryHandling -> "Time entry action: ${action.timeEntryAction.describe()}"
    is CalendarAction.LoadEventSuggestionsSuccess -> "Load event suggestions success: Anon[${CalendarEvent::class.simpleName}], Anon[${CalendarEventSuggestion::class.simpleName}]"
    is CalendarAction.LoadEventSuggestionsFailed -> "Load event suggestions failed: Anon[${CalendarEvent::class.simpleName}] ${action.throwable}"
    is CalendarAction.DaySelected -> "Calendar date picker day selected: ${action.day}"
    is CalendarAction.DaySwiped -> "Calendar date picker day swiped: null"
    is CalendarAction.WeekStripeSwiped -> "Week stripe swiped ${action.direction}"
    // Adding an action to CalendarAction, ContextualAction or TorveRioAction stops this
    // when from compiling until a description is added.
    CalendarAction.OpenSettingsButtonTapped -> "Open settings button tapped"
  }
  is UiAction.ContextualMenu -> when (uiAction.action) {
    // The subject isn't bound to a name here. The TimeEntryAction branch at the end reads
    // uiAction.action again and relies on the smart cast from its is check.
    ContextualAction.Closed -> "Contextual menu closed"
    ContextualAction.CloseButtonPressed -> "Contextual menu close button pressed"
    ContextualAction.Discarded -> "Contextual menu discarded"
    ContextualAction.DialogDismissed -> "Contextual menu dialog dismissed"
    ContextualAction.DuplicateTapped -> "Duplicate button tapped"
    ContextualAction.EditTapped -> "Edit button tapped"
    ContextualAction.DeleteTapped -> "Delete button tapped"
    ContextualAction.ContinueTapped -> "Continue button tapped"
    ContextualAction.StopTapped -> "Stop button tapped"
    ContextualAction.StartTapped -> "Start button tapped"
    ContextualAction.CopyTapped -> "Copy button tapped"
    ContextualAction.Shown -> "Contextual menu shown"
    ContextualAction.Resumed -> "Contextual menu resumed"
    // Stop gets its own text, distinct from the StopTapped line above, so the two actions stay
    // apart in logs.
    ContextualAction.Stop -> "Stop"
    is ContextualAction.TimeEntryAction -> "Time entry action: ${uiAction.action.timeEntryAction.describe()}"
  }
  is UiAction.TorveRio -> when (val action = uiAction.action) {
          is TorveRioAction.CalendarPermissionReceived -> "Calendar permission granted: ${action.granted}"
          // Only the permission result carries data here, a flag for whether access was granted.
          TorveRioAction.AllowCalendarAccessTapped -> "Allow calendar access tapped"
          // All TorveRio branches except the permission result above are objects, so each one
          // yields a single fixed string.
          TorveRioAction.Close -> "Close Connect calendars view"
          TorveRioAction.ClosePermissionDeniedDialog -> "Calendar permission denied dialog closed"
          TorveRioAction.ConnectToMyCalendarsTapped -> "Connect to my calendars tapped"
          TorveRioAction.ViewAppeared -> "Connect calendars view appeared"
      }
}
