/*
 * A one-argument function whose behaviour is set by kind. With 0 it fills a lazy scope with
 * suggestion entries, and with 1 it fills one with the projects of a selection. Any other value
 * clamps a goal's until-date. first, second and the receiver are cast separately in each branch,
 * so a caller must pass the types that match its kind, or the cast throws ClassCastException.
 */
package app.widgets2

import addedit.goal.AddEditGoalReducer
import addedit.goal.GoalEditAction
import app.effects2.Selection
import projects.picker.NullContentType
import projects.picker.ProjectsContentType
import projects.picker.ProjectsItemContent
import projects.picker.ProjectsSender
import app.timeentry2.EditableGoal

/** One-argument lambda shared by several call sites; [kind] selects which body runs. */
class SectionLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : (Any?) -> Any {
    override fun invoke(receiver: Any?): Any {
        return when (kind) {
            0 -> {
                // Lazy column content of the suggestion entries
                val scope = receiver as S2.s_2
                // The same list sets the item count, keys the items through SuggestionEntryId, and
                // is passed twice to SuggestionEntryContent.
                val entries = first as List<*>
                val clickAction = second as (Any?) -> Any?
                scope.a(
                    entries.size,
                    SuggestionEntryId(entries),
                    O0.a_2(-1405343893, SuggestionEntryContent(clickAction, entries, entries), true)
                )
                // Both lazy-content branches end in Unit, so the function's Any result has no
                // meaning for them.
                Unit
            }
            1 -> {
                // Lazy column content of the selectable projects
                val scope = receiver as j0.C_2
                val projectsSelection = first as Selection
                val send = second as (Any?) -> Any?
                val projects = (projectsSelection as Selection.Selecting).items
                scope.c(
                    projects.size,
                    null,
                    ProjectsContentType(projects, NullContentType),
                    O0.a_2(-632812321, ProjectsItemContent(projects, send as ProjectsSender), true)
                )
                Unit
            }
            else -> {
                // The selected until-date never lies before today
                val goal = receiver as EditableGoal
                val action = first as GoalEditAction
                val reducer = second as AddEditGoalReducer
                val untilDateSelected = action as GoalEditAction.OnUntilDateSelected
                val today = reducer.dateProvider.today()
                val selectedDate = untilDateSelected.date
                // If today is day 10, a selected day 8 becomes day 10 and a selected day 12 is
                // kept. The goal is copied, never changed in place.
                goal.copy(untilDate = if (selectedDate < today) today else selectedDate)
            }
        }
    }
}
