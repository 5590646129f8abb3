package com.weltera.domain.mappings

import app.timeentry2.AnalyticsEvent
import com.weltera.models.domain.OnboardingHint

/**
 * The onboarding hint an app state hint event stands for, or null for events that are no
 * onboarding hint of the hint rules (widget pinning, settings and other tap events).
 */
fun AnalyticsEvent.toOnboardingHint(): OnboardingHint? =
    when (this) {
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

fun Set<AnalyticsEvent>.toOnboardingHints(): Set<OnboardingHint> =
    mapNotNull { it.toOnboardingHint() }.toSet()
