/*
 * Keeps onboarding progress: which routes, hints and features were visited or used, whether an
 * onboarding time entry was created, and the ids of stopped time entries. Reads are flows, so
 * observers can react when a mark or save call writes.
 */
package com.weltera.repository.interfaces

import com.weltera.models.domain.OnboardingHint
import app.timeentry2.TimeEntry
import com.weltera.models.navigation.Route
import kotlinx.coroutines.flow.Flow

interface OnboardingStorage {

    fun startEditViewWasVisitedJustOnce(): Flow<Boolean>

    /**
     * Keyed by Class, so every instance of one Route subclass counts as the same route.
     */
    fun<T : Route> routeWasVisitedBefore(routeClass: Class<T>): Flow<Boolean>

    fun wasPomodoroVisitedBefore(): Flow<Boolean>

    /**
     * Takes the same Class key that routeWasVisitedBefore reads.
     */
    suspend fun <T : Route> markRouteAsVisited(routeClass: Class<T>)

    suspend fun markPomodoroPageAsVisited()

    suspend fun hasSeenOnboarding(): Boolean

    fun wasStopButtonTappedBefore(): Flow<Boolean>

    fun onboardingTimeEntryWasCreated(): Flow<Boolean>

    suspend fun markOnboardingTimeEntryWasCreated()

    fun wasManualModeUsedBefore(): Flow<Boolean>

    suspend fun markManualModeAsUsed()

    fun wasHintSeen(onboardingHint: OnboardingHint): Flow<Boolean>

    suspend fun markHintAsSeen(onboardingHint: OnboardingHint)

    suspend fun clearCurrentUserHistory()

    suspend fun clearUserCache()

    suspend fun saveLastStoppedTimeEntryId(timeEntryId: TimeEntry.LocalId)

    fun lastStoppedTimeEntryId(): Flow<TimeEntry.LocalId?>

    fun firstStoppedTimeEntryId(): Flow<TimeEntry.LocalId?>

    suspend fun migrateUserlessHistoryToCurrentUser()
}
