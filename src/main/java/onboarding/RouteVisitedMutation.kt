package onboarding

import app.destination.Destination

// Replaces a trailing EndOfTrial destination with the workspace plan
internal fun OnboardingReducer.routeVisitedMutation(): OnboardingState.() -> OnboardingState = {
    val destination = backStack.lastOrNull()
    if (destination == Destination.EndOfTrial) copy(
        backStack = backStack.dropLast(1) + Destination.WorkspacePlan(workspace(this))
    ) else copy()
}
