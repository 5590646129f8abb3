/*
 * Maps each hint tap event to the resource id of its text and to its place in a three-step
 * sequence: start the timer, add or change the project, and stop the timer. Both when expressions
 * have no else branch, so every TapEvent case must be listed in each. A new case fails to compile
 * until both mappings are extended.
 */
package onboardingui

import app.timeentry2.AnalyticsEvent.TapEvent
import app.timeentry2.AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent
import app.timeentry2.AnalyticsEvent.TapEvent.BillableTappedOnBillableEnforcedProjectEvent
import app.timeentry2.AnalyticsEvent.TapEvent.ChipBillableHoursOtherPlansEvent
import app.timeentry2.AnalyticsEvent.TapEvent.PublicFavoriteChipExplanationEvent
import app.timeentry2.AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent
import app.timeentry2.AnalyticsEvent.TapEvent.TapToAddProjectChipEvent
import app.timeentry2.AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent
import app.timeentry2.AnalyticsEvent.TapEvent.TapToStartTimerEvent
import app.timeentry2.AnalyticsEvent.TapEvent.TapToStopTimerEvent
import app.timeentry2.AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent

/**
 * String resource id shown for this hint.
 */
fun TapEvent.toStringResId() = when (this) {
  TapToStartTimerEvent -> 2132017701
  TapToAddProjectChipEvent -> 2132017690
  TapToChangeProjectChipEvent -> 2132017704
  TapToStopTimerEvent -> 2132017707
  // These two events share one text resource, as do the pair below.
  BillableTappedOnBillableEnforcedProjectEvent,
  PublicFavoriteChipExplanationEvent -> 2132017698
  AddingFavoriteOtherPlansEvent,
  ChipBillableHoursOtherPlansEvent -> 2132017696
  TapRunningTimeEntryEvent -> 2132017705
  TimeEntryIsNotStoppableEvent -> 2132017708
}

/**
 * Step number of this hint, or null when the hint is not a numbered step.
 */
fun TapEvent.toStepNumber() = when (this) {
  // Starting a timer and tapping a running entry both count as step 1, so either can open the
  // sequence.
  TapToStartTimerEvent, TapRunningTimeEntryEvent -> 1
  TapToAddProjectChipEvent, TapToChangeProjectChipEvent -> 2
  TapToStopTimerEvent -> 3
  // Explanatory and plan-related hints are not steps and yield null, which makes the return type
  // Int?.
  ChipBillableHoursOtherPlansEvent,
  AddingFavoriteOtherPlansEvent,
  PublicFavoriteChipExplanationEvent,
  BillableTappedOnBillableEnforcedProjectEvent,
  TimeEntryIsNotStoppableEvent -> null
}
