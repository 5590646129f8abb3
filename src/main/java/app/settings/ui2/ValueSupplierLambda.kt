/*
 * Zero-argument supplier whose variant chooses its work. Variant 0 reads a profile field's text
 * from a user. Any other variant passes a suggestion's task to a callback and returns that call's
 * Unit.
 */
package app.settings.ui2

import app.editor.SuggestionItem
import app.timeentry2.SettingsDestination
import app.timeentry2.User

// CLASS: ValueSupplierLambda
internal class ValueSupplierLambda(private val variant: Int, private val first: Any, private val second: Any) :
    () -> Any {
    override fun invoke(): kotlin.Any {
        return when (variant) {
            0 -> {
                val user = second as User
                // The field is matched by equality, so a field other than Name or Email yields an
                // empty string.
                if (first == SettingsDestination.ProfileField.Name) user.name
                else if (first == SettingsDestination.ProfileField.Email) user.email.value
                else ""
            }
            else -> {
                val onTaskToggleTapped = first as (Any?) -> Unit
                val suggestion = second as SuggestionItem
                onTaskToggleTapped(suggestion.task)
            }
        }
    }
}
