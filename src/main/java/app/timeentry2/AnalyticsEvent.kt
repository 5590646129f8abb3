/*
 * Defines a closed set of analytics events as singleton objects, grouped under sealed subclasses,
 * each with a short label from toString. Each group's toString is a when over its own objects with
 * no else branch, so a new object fails to compile until it gets a branch. EventRegistry.allEvents
 * gathers every object into one set. toEventName in AnalyticsEventNames.kt gives each object a
 * second name, which often differs from this label.
 */
package app.timeentry2

public sealed class AnalyticsEvent {

  public sealed class BadgeEvent : AnalyticsEvent() {
    /**
     * Returns the label without the group. For example, TimerBadgeEvent gives "Timer", the same
     * string as WidgetPinningTimerEvent, so this label alone cannot tell the groups apart;
     * toEventName gives "TimerBadge" instead.
     */
    final override fun toString(): String {
      return when (this) {
        CalendarBadgeEvent -> "Calendar"
        ReportsBadgeEvent -> "Reports"
        SettingsBadgeEvent -> "Settings"
        TimerBadgeEvent -> "Timer"
      }
    }

    public data object CalendarBadgeEvent : BadgeEvent()
    public data object ReportsBadgeEvent : BadgeEvent()
    public data object SettingsBadgeEvent : BadgeEvent()
    public data object TimerBadgeEvent : BadgeEvent()
  }

  /**
   * Each object fixes its tab in its constructor call, so the tab never changes per object;
   * SettingsTeamMembersEvent carries TeamMembersSectionOnboardingHint.
   */
  public sealed class SettingsEvent(public val tab: SettingsDestination) : AnalyticsEvent() {
    /**
     * SettingsTeamMembersEvent gives "SettingsTeamMembers" here, while toEventName gives
     * "SettingsInviteToWorkspace" for the same object.
     */
    final override fun toString(): String {
      return when (this) {
        SettingsRootTabEvent -> "SettingsRootTab"
        SettingsTeamMembersEvent -> "SettingsTeamMembers"
        SettingsTimeEntryDisplayStyleEvent -> "SettingsTimeEntryDisplayStyle"
      }
    }

    public data object SettingsRootTabEvent : SettingsEvent(SettingsDestination.RootTab)

    public data object SettingsTeamMembersEvent :
      SettingsEvent(SettingsDestination.TeamMembersSectionOnboardingHint)

    public data object SettingsTimeEntryDisplayStyleEvent :
      SettingsEvent(SettingsDestination.TimeEntryDisplayStyle)
  }

  public sealed class TapEvent : AnalyticsEvent() {

    /**
     * Every tap label here equals the object's toEventName string, so a change to one needs the
     * same change in the other to keep them equal.
     */
    final override fun toString(): String {
      return when (this) {
        AddingFavoriteOtherPlansEvent -> "AddingFavoriteTimeEntriesIsAvailableOnOtherPlans"
        BillableTappedOnBillableEnforcedProjectEvent -> "BillableTappedOnBillableEnforcedProject"
        ChipBillableHoursOtherPlansEvent -> "ChipBillableHoursAvailableOnOtherPlans"
        PublicFavoriteChipExplanationEvent -> "PublicFavoriteChipExplanation"
        TapRunningTimeEntryEvent -> "TapRunningTimeEntry"
        TapToAddProjectChipEvent -> "TapToAddProjectChip"
        TapToChangeProjectChipEvent -> "TapToChangeProjectChip"
        TapToStartTimerEvent -> "TapToStartTimer"
        TapToStopTimerEvent -> "TapToStopTimer"
        TimeEntryIsNotStoppableEvent -> "TimeEntryIsNotStoppable"
      }
    }

    public data object TapRunningTimeEntryEvent : TapEvent()
    public data object TapToStartTimerEvent : TapEvent()
    public data object TapToAddProjectChipEvent : TapEvent()
    public data object TapToChangeProjectChipEvent : TapEvent()
    public data object TapToStopTimerEvent : TapEvent()
    public data object ChipBillableHoursOtherPlansEvent : TapEvent()
    public data object AddingFavoriteOtherPlansEvent : TapEvent()
    public data object PublicFavoriteChipExplanationEvent : TapEvent()

    public data object BillableTappedOnBillableEnforcedProjectEvent : TapEvent()

    public data object TimeEntryIsNotStoppableEvent : TapEvent()
  }

  /**
   * A single object rather than a group; its label equals its toEventName string.
   */
  public data object InviteBannerEvent : AnalyticsEvent() {
    override fun toString(): String = "InviteBanner"
  }

  public sealed class WidgetPinningEvent : AnalyticsEvent() {
    /**
     * These labels lack the "WidgetPinning." prefix that toEventName adds:
     * WidgetPinningFavoritesEvent gives "Favorites" here and "WidgetPinning.Favorites" there.
     */
    final override fun toString(): String {
      return when (this) {
        WidgetPinningFavoritesEvent -> "Favorites"
        WidgetPinningTimerEvent -> "Timer"
        WidgetPinningReportsEvent -> "Reports"
        WidgetPinningTrackedTimeEvent -> "TrackedTime"
        WidgetPinningSuggestionsEvent -> "Suggestions"
        WidgetPinningBillableEvent -> "Billable"
      }
    }

    public data object WidgetPinningFavoritesEvent : WidgetPinningEvent()
    public data object WidgetPinningTimerEvent : WidgetPinningEvent()
    public data object WidgetPinningReportsEvent : WidgetPinningEvent()
    public data object WidgetPinningTrackedTimeEvent : WidgetPinningEvent()
    public data object WidgetPinningSuggestionsEvent : WidgetPinningEvent()
    public data object WidgetPinningBillableEvent : WidgetPinningEvent()
  }

  /**
   * 4 badge, 10 tap, 3 settings, 1 invite banner and 6 widget objects give 24 elements, none
   * repeated. The invite banner is added as a single element through plus rather than as a set.
   * setOf and plus keep insertion order when the set is iterated.
   */
  public object EventRegistry {
    /**
     * A getter, so each read builds a new set. Adding an event subclass needs an entry here as well
     * as in each toString and in toEventName.
     */
    public val allEvents: Set<AnalyticsEvent>
      get() =
        (
                setOf<AnalyticsEvent>(
                  BadgeEvent.SettingsBadgeEvent,
                  BadgeEvent.ReportsBadgeEvent,
                  BadgeEvent.CalendarBadgeEvent,
                  BadgeEvent.TimerBadgeEvent,
                ) +
                setOf<AnalyticsEvent>(
                  TapEvent.TapRunningTimeEntryEvent,
                  TapEvent.TapToStartTimerEvent,
                  TapEvent.TapToAddProjectChipEvent,
                  TapEvent.TapToChangeProjectChipEvent,
                  TapEvent.TapToStopTimerEvent,
                  TapEvent.ChipBillableHoursOtherPlansEvent,
                  TapEvent.AddingFavoriteOtherPlansEvent,
                  TapEvent.PublicFavoriteChipExplanationEvent,
                  TapEvent.BillableTappedOnBillableEnforcedProjectEvent,
                  TapEvent.TimeEntryIsNotStoppableEvent,
                ) +
                setOf<AnalyticsEvent>(
                  SettingsEvent.SettingsRootTabEvent,
                  SettingsEvent.SettingsTeamMembersEvent,
                  SettingsEvent.SettingsTimeEntryDisplayStyleEvent,
                ) +
                InviteBannerEvent +
                setOf<AnalyticsEvent>(
                  WidgetPinningEvent.WidgetPinningFavoritesEvent,
                  WidgetPinningEvent.WidgetPinningTimerEvent,
                  WidgetPinningEvent.WidgetPinningReportsEvent,
                  WidgetPinningEvent.WidgetPinningTrackedTimeEvent,
                  WidgetPinningEvent.WidgetPinningSuggestionsEvent,
                  WidgetPinningEvent.WidgetPinningBillableEvent,
                )
                )
  }
}
