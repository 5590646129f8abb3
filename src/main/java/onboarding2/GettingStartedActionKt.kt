/*
 * Maps each getting-started action to a readable label; the exhaustive when requires a branch for
 * any new action.
 */
package onboarding2

fun GettingStartedAction.describe(): String {
    return when (this) {
        is GettingStartedAction.OnToggleExpandTapped -> "On toggle expand GettingStarted tapped"
        GettingStartedAction.OnDoneTapped -> "On done tapped"
        is GettingStartedAction.OnTodoItemTapped -> "On todo item tapped: $todoItem"
    }
}
