/*
 * Bundles the state that the hint visibility rules read into one immutable value. Only seenHints
 * is required. Every other field defaults to empty, false or Uninitialized.
 */
package com.weltera.onboarding.domain

import loadable.Loadable
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.TimeEntry
import com.weltera.models.navigation.Route
import reporting.ReportData
import java.time.LocalDate

/**
 * date is set by LocalDate.now() at construction and is compared with the entries' start dates.
 * copy() keeps the original date.
 */
data class OnboardingHintVisibilityParameters(
    val seenHints: Set<OnboardingHint>,
    val activeHints: Set<OnboardingHint> = emptySet(),
    val backStack: List<Route> = emptyList(),
    val isOnPomodoroPage: Boolean = false,
    val onboardingHistory: OnboardingHistory = OnboardingHistory(),
    val navigationHistory: Set<Class<out Route>> = emptySet(),
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry> = emptyMap(),
    val reportsData: Loadable<ReportData> = Loadable.Uninitialized,
    val date: LocalDate = LocalDate.now(),
)
