package onboarding

import app.destination.Destination

// Replaces a trailing EndOfTrial destination with the workspace plan
internal fun OnboardingReducer.routeVisitedMutation(): OnboardingState.() -> OnboardingState = {
    val destination = destinations.lastOrNull()
    if (destination == Destination.EndOfTrial.instance) copy(
        destinations = destinations.dropLast(1) + Destination.WorkspacePlan(workspace(this))
    ) else copy()
}
