/*
 * Two-argument callback that wraps a chosen project identifier and its set of tag identifiers in
 * ProjectTagsSelected and sends it as an autocomplete-handling edit action.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import app.autocomplete.AutocompleteAction
import navigation.deeplink.Identifier

class TagSelectionHandler(
    private val sendAction: (TimeEntryEditAction) -> Unit,
) : (Identifier<*>, Set<Identifier<*>>) -> Unit {
    override fun invoke(project: Identifier<*>, tags: Set<Identifier<*>>) {
        sendAction(TimeEntryEditAction.AutocompleteHandling(AutocompleteAction.ProjectTagsSelected(project, tags)))
    }
}
