/*
 * Bundles four single-argument behaviours selected by kind: painting a custom HSV color onto the
 * picker views, toggling a project's expanded state in autocomplete, sending a client search query
 * as a report event, and storing a dismissed flag into Compose state. The payload is cast to the
 * type each kind expects, so a mismatched payload throws ClassCastException.
 */
package app.project.color

import android.graphics.Color
import androidx.compose.runtime.MutableState
import app.autocomplete.AutocompleteAction
import databinding.ColorPickerBinding
import domain.values.HSVColor

class ProjectColorLambda(val kind: Int, val payload: Any?) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val binding = p1 as ColorPickerBinding
                val customColor = payload as HSVColor
                binding.root.run {
                    background.setTint(
                        Color.HSVToColor(
                            floatArrayOf(customColor.hue * 360f, customColor.saturation, customColor.value)
                        )
                    )
                    invalidate()
                }
                // Both pickers receive the same three components used for the background tint,
                // leaving them in step with it.
                binding.valueSlider.run {
                    setHue(customColor.hue)
                    setSaturation(customColor.saturation)
                    setValue(customColor.value)
                }

                binding.huePicker.run {
                    setHue(customColor.hue)
                    setSaturation(customColor.saturation)
                    setValue(customColor.value)
                }
            }

            1 -> {
                val state = p1 as app.autocomplete.AutocompleteState
                val action = payload as app.autocomplete.AutocompleteAction
                val toggle = action as AutocompleteAction.ToggleProject
                val expanded = state.expandedSuggestionIds

                val projectId = toggle.projectId
                // Toggles the project's membership in the expanded set
                val updated = if (expanded.contains(projectId)) {
                    // With expanded {a, b}, toggling b yields {a} and toggling c yields {a, b, c};
                    // the result goes into a copy of the state.
                    expanded.minus(projectId)
                } else {
                    expanded.plus(projectId)
                }
                val result = state.copy(expandedSuggestionIds = updated)
                result
            }

            2 -> {
                val query = p1 as String
                val send = payload as Function1<app.reports2.ReportEvent, Unit>
                // The raw query text is wrapped as a client query before it is sent.
                send.invoke(app.reports2.ReportEvent.OnQueryInputted(app.reports2.SearchQuery.ClientQuery(query)))
            }

            else -> {
                val dismissed = p1 as Boolean
                val suggestionsDismissed = payload as MutableState<Boolean>
                // Writing the MutableState makes Compose readers of it recompose with the new
                // dismissed flag.
                suggestionsDismissed.value = dismissed
            }
        }
    }
}
