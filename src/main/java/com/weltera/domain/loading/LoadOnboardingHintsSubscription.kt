package com.weltera.domain.loading

import com.weltera.onboarding.domain.OnboardingHistory
import com.weltera.repository.interfaces.OnboardingStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Nothing is emitted until all six flows have emitted once. The fourth flag is true only when the
 * first and last stopped ids are equal and not null, e.g. 5 and 5.
 */
internal fun OnboardingStorage.loadHistory(): Flow<OnboardingHistory> =
    combine(
        onboardingTimeEntryWasCreated(),
        wasStopButtonTappedBefore(),
        startEditViewWasVisitedJustOnce(),
        firstStoppedTimeEntryId().combine(lastStoppedTimeEntryId()) { firstId, lastId ->
            firstId != null && firstId == lastId
        },
        wasManualModeUsedBefore(),
        wasPomodoroVisitedBefore()
    ) { arrayOfArgs ->
        OnboardingHistory(
            arrayOfArgs[0],
            arrayOfArgs[1],
            arrayOfArgs[2],
            arrayOfArgs[3],
            arrayOfArgs[4],
            arrayOfArgs[5]
        )
    }
