package app.timer.ui

/** Single-arg lambdas that adapt the value to a different action type. */
@Suppress("UNCHECKED_CAST")
class ForwardingLambda(
    val listener: (Any) -> Unit,
    val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Tag 0 forwards only the view model's id, not the view model itself.
                val vm = value as TimeEntryInvitationViewModel
                listener(vm.id)
            }
            else -> {
                // Any other tag assumes a Float slider value and wraps it in a preview action.
                val slider = value as Float
                listener(PreviewAction.Slider(slider))
            }
        }
    }
}
