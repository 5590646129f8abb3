/*
 * Maps each congratulations action to a readable description, adding the tapped page index for
 * next and previous taps. The when has no else branch, so each new action type must be added here.
 */
package goals.congratulations

internal fun CongratulationsViewAction.describeAction(): String = when (this) {
    is CongratulationsViewAction.Dismiss -> "Congratulations dialog dismissed"
    is CongratulationsViewAction.CongratulationsMarkedAsSeen -> "Congratulations dialog marked as seen"
    is CongratulationsViewAction.OnNextTapped -> "Next button tapped at index: $index"
    is CongratulationsViewAction.OnPreviousTapped -> "Previous button tapped at index: $index"
}
