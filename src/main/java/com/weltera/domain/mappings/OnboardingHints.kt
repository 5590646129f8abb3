/*
 * Translates between the analytics events the app state keeps as hint markers and the onboarding
 * hints the onboarding rules work with. The two single mappings are inverses over eight shared
 * cases, and every other value gives null. Writing back merges the onboarding result with the
 * app's events that have no hint. Example: events {TapToStartTimerEvent, X}, where X has no hint,
 * and hints written back as {Badge.Calendar}, give {CalendarBadgeEvent, X}.
 */
package com.weltera.domain.mappings

import app.timeentry2.AnalyticsEvent
import com.weltera.models.domain.OnboardingHint

/**
 * The onboarding hint an app state hint event stands for, or null for events that are no
 * onboarding hint of the hint rules (widget pinning, settings and other tap events).
 */
fun AnalyticsEvent.toOnboardingHint(): OnboardingHint? =
    when (this) {
        // Both whens end in else, so an event or hint that is not added to both maps to null and
        // is left out of the onboarding set.
        AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent -> OnboardingHint.Tooltip.TapRunningTimeEntry
        AnalyticsEvent.TapEvent.TapToStartTimerEvent -> OnboardingHint.Tooltip.TapToStartTimer
        AnalyticsEvent.TapEvent.TapToAddProjectChipEvent -> OnboardingHint.Tooltip.TapToAddProjectChip
        AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent -> OnboardingHint.Tooltip.TapToChangeProjectChip
        AnalyticsEvent.TapEvent.TapToStopTimerEvent -> OnboardingHint.Tooltip.TapToStopTimer
        AnalyticsEvent.TapEvent.ChipBillableHoursOtherPlansEvent -> OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans
        AnalyticsEvent.BadgeEvent.CalendarBadgeEvent -> OnboardingHint.Badge.Calendar
        AnalyticsEvent.BadgeEvent.ReportsBadgeEvent -> OnboardingHint.Badge.Reports
        else -> null
    }

/**
 * Null results are dropped and the set removes duplicates, so the result can be smaller than the
 * input.
 */
fun Set<AnalyticsEvent>.toOnboardingHints(): Set<OnboardingHint> =
    mapNotNull { it.toOnboardingHint() }.toSet()

/**
 * The app state hint event of an onboarding hint, or null for hints that have none.
 */
fun OnboardingHint.toAnalyticsEvent(): AnalyticsEvent? =
    when (this) {
        OnboardingHint.Tooltip.TapRunningTimeEntry -> AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent
        OnboardingHint.Tooltip.TapToStartTimer -> AnalyticsEvent.TapEvent.TapToStartTimerEvent
        OnboardingHint.Tooltip.TapToAddProjectChip -> AnalyticsEvent.TapEvent.TapToAddProjectChipEvent
        OnboardingHint.Tooltip.TapToChangeProjectChip -> AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent
        OnboardingHint.Tooltip.TapToStopTimer -> AnalyticsEvent.TapEvent.TapToStopTimerEvent
        OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans -> AnalyticsEvent.TapEvent.ChipBillableHoursOtherPlansEvent
        OnboardingHint.Badge.Calendar -> AnalyticsEvent.BadgeEvent.CalendarBadgeEvent
        OnboardingHint.Badge.Reports -> AnalyticsEvent.BadgeEvent.ReportsBadgeEvent
        else -> null
    }

/**
 * Onboarding hints written back over the app state's hint events: an unchanged set keeps the
 * events as they were, and events that are no onboarding hint are always kept.
 */
fun Set<OnboardingHint>.toAnalyticsEvents(events: Set<AnalyticsEvent>): Set<AnalyticsEvent> =
    if (this == events.toOnboardingHints()) events
    else mapNotNull { it.toAnalyticsEvent() }.toSet() + events.filter { it.toOnboardingHint() == null }
