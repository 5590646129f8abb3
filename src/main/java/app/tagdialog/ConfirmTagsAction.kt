/*
 * Binds the duplicate-tags callback to a confirmation so it can be passed as an action with no
 * arguments.
 */
package app.tagdialog

import app.autocomplete.AutocompleteAction

import identifiers.Identifier

import app.timeentry2.Project

import app.timeentry2.Tag

import app.timeentry2.Workspace

public class ConfirmTagsAction(
    private val onConfirmTagsDuplicated: Function2<Identifier<Project, Workspace>, Set<Tag.LocalId>, Unit>,
    private val confirmation: AutocompleteAction.Confirmation.DuplicateTags,
    private val thisWith: AutocompleteAction.Confirmation.DuplicateTags,
) : Function0<Unit> {
    override fun invoke() {
        // The source comes from confirmation and the tag set from thisWith, which may be two
        // different objects.
        onConfirmTagsDuplicated(confirmation.source, thisWith.tagsToDuplicate)
    }
}
