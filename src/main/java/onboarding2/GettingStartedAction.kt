package onboarding2

/**
 * User actions from the getting-started tracker, handled by the reducer.
 */
sealed interface GettingStartedAction {
    data object OnToggleExpandTapped : GettingStartedAction
    data object OnDoneTapped : GettingStartedAction
    data class OnTodoItemTapped(val todoItem: OnboardingWidgetState) : GettingStartedAction
}
