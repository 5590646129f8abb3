package com.weltera.domain.loading.subscriptions

import com.weltera.onboarding.domain.OnboardingHistory
import com.weltera.repository.interfaces.OnboardingStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Rebuilds history whenever any source emits; nothing is emitted until all six have emitted once.
 * The fourth value is true only when the first and last stopped entry ids match and are non-null.
 */
internal fun OnboardingStorage.loadHistory(): Flow<OnboardingHistory> = combine(
    onboardingTimeEntryWasCreated(),
    wasStopButtonTappedBefore(),
    startEditViewWasVisitedJustOnce(),
    firstStoppedTimeEntryId().combine(lastStoppedTimeEntryId()) { left, right -> left != null && left == right },
    wasManualModeUsedBefore(),
    wasPomodoroVisitedBefore()
) { values ->
    OnboardingHistory(
        values[0],
        values[1],
        values[2],
        values[3],
        values[4],
        values[5]
    )
}
