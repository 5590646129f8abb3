/*
 * Zero-argument function that calls a captured callback once, with arguments chosen by kind. Kind
 * 0 marks a group's entries as favourites, and any other kind sends an onboarding dismissal.
 */
package app.timer.ui

/** Zero-arg lambda that produces a single action chosen by tag. */
@Suppress("LongMethod")
class SupplierAction(
    val callback: Function<*>,
    val viewModel: Any,
    val kind: Int,
) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any =
        when (kind) {
            0 -> {
                val groupViewModel = viewModel as TimeEntryGroupViewModel
                val callback = callback as (List<TimeEntryId>, SelectionType) -> Unit
                // Kind 0 returns whatever the callback returns.
                callback(groupViewModel.timeEntryIds, SelectionType.AddAsFavorite)
            }
            else -> {
                val send = callback as Function1<Any?, Unit>
                val onboardingHint = viewModel as TapEvent
                // The dismissal always carries the close-button reason, whatever event was
                // captured.
                send(OtherAction.OnboardingDismissed(onboardingHint, DismissReason.CloseButton))
                Unit
            }
        }
}
