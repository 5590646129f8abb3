/*
 * Top-level onboarding helpers: a state transform that adds EndOfTrial to the back stack only when
 * it is absent, and a lookup that gives a TimeEntryActionSource's currentAction or null for any
 * other source.
 */
package onboarding

import app.destination.Destination
import app.source.ActionSource
import app.timeentry3.TimeEntryActionSource

// Queues EndOfTrial unless it is already among the destinations
internal val startOnboardingFlow: OnboardingState.() -> OnboardingState = {
    if (Destination.EndOfTrial in backStack) copy() else copy(
        backStack = backStack + Destination.EndOfTrial
    )
}

internal val currentActionOf = { source: ActionSource ->
    (source as? TimeEntryActionSource)?.currentAction
}
