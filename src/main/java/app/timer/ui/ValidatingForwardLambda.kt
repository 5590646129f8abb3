/*
 * One-argument function that forwards a value to a listener by kind: an omission suggestion's id,
 * or text wrapped as a checked email.
 */
package app.timer.ui

import com.weltera.models.validation.Email

/** Single-arg lambda with various mappings/forwardings dispatched by kind. */
@Suppress("UNCHECKED_CAST")
class ValidatingForwardLambda(
    val onAcceptedListener: Function1<Any?, Unit>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val omission = value as OmissionSuggestion
                onAcceptedListener(omission.id)
            }
            else -> {
                val text = value as String
                // Blank text is Invalid without running the regex, so three spaces give
                // Email.Invalid; other text must match emailRegex to be Valid.
                onAcceptedListener(if (!text.isBlank() && Email.Valid.emailRegex.matches(text)) Email.Valid(text) else Email.Invalid(text))
            }
        }
    }
}
