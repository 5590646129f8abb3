/*
 * Maps each analytics event object to its event name, a string separate from the object's toString
 * label. The when has no else branch and lists all 24 leaf objects, so a new event object fails to
 * compile until it gets a name here.
 */
package app.timeentry2

/**
 * Returns the event name of an [AnalyticsEvent].
 */
public fun AnalyticsEvent.toEventName(): String {
  return when (this) {
    AnalyticsEvent.InviteBannerEvent -> "InviteBanner"
    AnalyticsEvent.SettingsEvent.SettingsRootTabEvent -> "SettingsRootTab"
    // This is the only settings name that differs from its toString label ("SettingsTeamMembers").
    AnalyticsEvent.SettingsEvent.SettingsTeamMembersEvent -> "SettingsInviteToWorkspace"
    AnalyticsEvent.SettingsEvent.SettingsTimeEntryDisplayStyleEvent ->
      "SettingsTimeEntryDisplayStyle"
    AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent ->
      "AddingFavoriteTimeEntriesIsAvailableOnOtherPlans"
    // Badge names add "Badge" to the label, so CalendarBadgeEvent becomes "CalendarBadge" rather
    // than "Calendar".
    AnalyticsEvent.BadgeEvent.CalendarBadgeEvent -> "CalendarBadge"
    AnalyticsEvent.BadgeEvent.ReportsBadgeEvent -> "ReportsBadge"
    AnalyticsEvent.BadgeEvent.SettingsBadgeEvent -> "SettingsBadge"
    AnalyticsEvent.BadgeEvent.TimerBadgeEvent -> "TimerBadge"
    AnalyticsEvent.TapEvent.BillableTappedOnBillableEnforcedProjectEvent ->
      "BillableTappedOnBillableEnforcedProject"
    AnalyticsEvent.TapEvent.ChipBillableHoursOtherPlansEvent ->
      "ChipBillableHoursAvailableOnOtherPlans"
    AnalyticsEvent.TapEvent.PublicFavoriteChipExplanationEvent -> "PublicFavoriteChipExplanation"
    AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent -> "TapRunningTimeEntry"
    AnalyticsEvent.TapEvent.TapToAddProjectChipEvent -> "TapToAddProjectChip"
    AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent -> "TapToChangeProjectChip"
    AnalyticsEvent.TapEvent.TapToStartTimerEvent -> "TapToStartTimer"
    AnalyticsEvent.TapEvent.TapToStopTimerEvent -> "TapToStopTimer"
    AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent -> "TimeEntryIsNotStoppable"
    // Widget names prefix "WidgetPinning.", so the widget's "Timer" label becomes
    // "WidgetPinning.Timer", distinct from the badge's "TimerBadge".
    AnalyticsEvent.WidgetPinningEvent.WidgetPinningBillableEvent -> "WidgetPinning.Billable"
    AnalyticsEvent.WidgetPinningEvent.WidgetPinningFavoritesEvent -> "WidgetPinning.Favorites"
    AnalyticsEvent.WidgetPinningEvent.WidgetPinningReportsEvent -> "WidgetPinning.Reports"
    AnalyticsEvent.WidgetPinningEvent.WidgetPinningSuggestionsEvent -> "WidgetPinning.Suggestions"
    AnalyticsEvent.WidgetPinningEvent.WidgetPinningTimerEvent -> "WidgetPinning.Timer"
    AnalyticsEvent.WidgetPinningEvent.WidgetPinningTrackedTimeEvent -> "WidgetPinning.TrackedTime"
  }
}
