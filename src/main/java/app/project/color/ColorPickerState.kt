/*
 * Models the three snapshots the color picker screen uses: the project with its client and
 * workspace, the custom HSV color with the available project colors, and the client-suggestion
 * picker's query and results. Each subclass defines value equality and a matching hash over all of
 * its fields, so snapshots built from equal contents compare equal and hash alike. Being sealed, a
 * when over ColorPickerState can cover the three subclasses exhaustively.
 */
package app.project.color

import app.project.effects.AutoCompleteQuery
import app.project.effects.ColorChoice
import app.selection.Suggestion
import app.timeentry2.Client
import app.timeentry2.EditableProject
import app.timeentry2.Workspace
import domain.values.HSVColor

sealed class ColorPickerState {

    class EntitiesState(val editableProject: EditableProject, val client: Client?, val workspace: Workspace) : ColorPickerState() {
        /**
         * Equal when the other object is also an EntitiesState and all three fields are equal; an
         * identical reference returns true before any field is compared.
         */
        override fun equals(other: Any?): Boolean {
          if (this === other) {
            return true
          }
          if (other !is EntitiesState) {
            return false
          }
          val that = other as EntitiesState
          if (editableProject != that.editableProject) {
            return false
          }
          if (client != that.client) {
            return false
          }
          if (workspace != that.workspace) {
            return false
          }
          return true
        }

        override fun hashCode(): Int {
            var result = editableProject.hashCode()
            // A null client adds 0 before the next multiply; with hashes 2, null and 3 the result
            // is (2*31+0)*31+3 = 1925.
            result = 31 * result + (client?.hashCode() ?: 0)
            result = 31 * result + workspace.hashCode()
            return result
        }

        override fun toString(): String {
            return "EntitiesState(editableProject=$editableProject, client=$client, workspace=$workspace)"
        }
    }

    class CustomizationState(val customColor: HSVColor, val projectColors: List<ColorChoice>) : ColorPickerState() {
        override fun equals(other: Any?): Boolean {
          if (this === other) {
            return true
          }
          if (other !is CustomizationState) {
            return false
          }
          val that = other as CustomizationState
          if (customColor != that.customColor) {
            return false
          }
          // List equality compares element by element in order, so the same colors in a different
          // order are not equal.
          if (projectColors != that.projectColors) {
            return false
          }
          return true
        }

        override fun hashCode(): Int {
            var result = customColor.hashCode()
            result = 31 * result + projectColors.hashCode()
            return result
        }

        override fun toString(): String {
            return "CustomizationState(customColor=$customColor, projectColors=$projectColors)"
        }
    }

    /**
     * Holds what the client-suggestion picker shows: an optional placeholder resource id, whether
     * workspace options exist, the current query and the client suggestions.
     */
    class PickersViewState(val suggestionsPlaceholderResId: Int?, val hasWorkspaceOptions: Boolean, val autoCompleteQuery: AutoCompleteQuery, val suggestions: List<Suggestion.ClientSuggestion>) : ColorPickerState() {
        override fun equals(other: Any?): Boolean {
          if (this === other) {
            return true
          }
          if (other !is PickersViewState) {
            return false
          }
          val that = other as PickersViewState
          if (suggestionsPlaceholderResId != that.suggestionsPlaceholderResId) {
            return false
          }
          if (hasWorkspaceOptions != that.hasWorkspaceOptions) {
            return false
          }
          if (autoCompleteQuery != that.autoCompleteQuery) {
            return false
          }
          if (suggestions != that.suggestions) {
            return false
          }
          return true
        }

        override fun hashCode(): Int {
            // A null placeholder id contributes 0 to the hash.
            var result = suggestionsPlaceholderResId?.hashCode() ?: 0
            // A Boolean hashes to 1231 when true and 1237 when false, so the flag always changes
            // the result.
            result = 31 * result + hasWorkspaceOptions.hashCode()
            result = 31 * result + autoCompleteQuery.hashCode()
            result = 31 * result + suggestions.hashCode()
            return result
        }

        override fun toString(): String {
            return "PickersViewState(suggestionsPlaceholderResId=$suggestionsPlaceholderResId, hasWorkspaceOptions=$hasWorkspaceOptions, autoCompleteQuery=$autoCompleteQuery, suggestions=$suggestions)"
        }
    }

}
