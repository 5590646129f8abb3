/*
 * Turns autocomplete UI actions into new autocomplete state and follow-up effects for a time entry
 * being started or edited. Typing or tapping the add-project and add-tag chips updates the
 * description and cursor, then asks for fresh suggestions. Tapping a suggestion strips the typed
 * "@" or "#" query from the description and fills in the project, task, tag or past entry. Moving
 * to a project in another workspace keeps only tags whose names exist there and may ask the user
 * to confirm duplicating the rest. Creating or administering projects and tags first passes a
 * frozen-organization check and otherwise emits AccessDenied.
 */
package com.weltera.timer.autocomplete.domain

import com.weltera.architecture.extensions.mapState
import com.weltera.common.Either
import com.weltera.common.Either.Left
import com.weltera.common.Either.Right
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.common.feature.exceptions.NoWorkspaceException
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.common.AutocompleteSuggestion
import com.weltera.models.domain.EditableProject
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Project
import com.weltera.models.domain.SyncReason
import app.timeentry2.Tag
import app.timeentry2.Workspace
import com.weltera.models.extensions.isPro
import com.weltera.models.navigation.Route
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import com.weltera.timer.exceptions.TagDoesNotExistException
import com.weltera.common.feature.navigation.push
import com.weltera.timer.startedit.util.findTokenAndQueryMatchesForAutocomplete

import javax.inject.Inject

@Suppress("TooManyFunctions")
class AutocompleteReducer @Inject constructor(
    private val syncController: SyncController,
    private val createTagEffectFactory: CreateTagEffect.Factory,
    private val archiveProjectEffectFactory: ArchiveProjectEffect.Factory,
    private val updateAutocompleteSuggestionsEffectFactory: UpdateAutocompleteSuggestionsEffect.Factory,
    private val duplicateTagsToNewWorkspaceFactory: DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory,
) : Reducer<AutocompleteState, AutocompleteAction> {
    /**
     * Every branch returns the effects to run next. Branches that only change state return no
     * effect, and branches that only answer with an action return it without touching state.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun reduce(state: Mutable<AutocompleteState>, action: AutocompleteAction): List<Effect<AutocompleteAction>> =
        when (action) {
            // Appends the project token so that the next suggestion update starts project lookup.
            // For example, "Lunch" becomes "Lunch@" with the cursor at 6. The mutate call runs
            // before state() is read, so the factory receives the updated description.
            AutocompleteAction.AddProjectChipTapped ->
                state.mutate {
                    val newDescription = it.editableTimeEntry.description.orEmpty() + "@"
                    it.copy(
                        editableTimeEntry = it.editableTimeEntry.copy(description = newDescription),
                        cursorPosition = newDescription.length,
                        isDescriptionEdited = false,
                    )
                }.returnEffect(effectOf(updateAutocompleteSuggestionsEffectFactory.create(state())))
            // Same as the project chip, but with the tag token "#".
            AutocompleteAction.AddTagChipTapped ->
                state.mutate {
                    val newDescription = it.editableTimeEntry.description.orEmpty() + "#"
                    it.copy(
                        editableTimeEntry = it.editableTimeEntry.copy(description = newDescription),
                        cursorPosition = newDescription.length,
                        isDescriptionEdited = false,
                    )
                }.returnEffect(effectOf(updateAutocompleteSuggestionsEffectFactory.create(state())))
            is AutocompleteAction.AutocompleteSuggestionAdminActionTapped -> {
                // Admin actions are checked against the project's own workspace, not the entry's.
                val suggestion = action.autocompleteSuggestion
                if (suggestion !is AutocompleteSuggestion.StartEditSuggestions.Project)
                    TODO("Admin actions are not supported for non-project entities yet")

                val project = suggestion.project
                withWriteAccessTo(state, project.workspaceId) {
                    when (action.autocompleteSuggestionAdminAction) {
                        // Edit opens the project screen for the existing project by pushing a
                        // route onto the back stack.
                        AutocompleteSuggestionAdminAction.Edit -> {
                            state.mutateWithoutEffects {
                                it.copy(
                                    backStack = it.backStack.push(
                                        Route.Project(EditableProject.from(project, project.workspaceId)),
                                    ),
                                )
                            }
                        }
                        // After the archive effect finishes, ProjectArchived triggers a sync.
                        AutocompleteSuggestionAdminAction.Archive -> toArchiveEffect(project)
                    }
                }
            }
            is AutocompleteAction.AutocompleteSuggestionTapped -> handleAutocompleteSuggestionTapped(state, action)
            is AutocompleteAction.AutocompleteSuggestionsUpdated ->
                state.mutateWithoutEffects {
                    it.copy(autocompleteSuggestions = action.autocompleteSuggestions)
                }
            is AutocompleteAction.DescriptionEntered -> {
                // Marks the description as user-edited, unlike the chip and suggestion paths,
                // which set the flag to false.
                state.mutate {
                    it.copy(
                        editableTimeEntry = it.editableTimeEntry.copy(description = action.description),
                        cursorPosition = action.cursorPosition,
                        isDescriptionEdited = true,
                    )
                }.returnEffect(effectOf(updateAutocompleteSuggestionsEffectFactory.create(state())))
            }
            // Cancelling only dismisses the prompt. Tags already dropped by the project switch
            // stay dropped.
            AutocompleteAction.DuplicateTagsCancelTapped ->
                state.mutateWithoutEffects {
                    it.copy(confirmableAction = null)
                }
            is AutocompleteAction.DuplicateTagsTapped ->
                state.mutate {
                    // The prompt is cleared before the duplication effect is built. The effect
                    // receives every known tag, the chosen tags and the target workspace, and its
                    // result returns as TagsDuplicated.
                    it.copy(confirmableAction = null)
                }.returnEffect(
                    effectOf(
                        duplicateTagsToNewWorkspaceFactory.create(
                            state().tags,
                            action.tagsToDuplicate,
                            action.sourceProject.workspaceId,
                        ),
                    ),
                )
            is AutocompleteAction.ProjectArchived -> syncController.syncEffect(SyncReason.ProjectUpdated)
            is AutocompleteAction.TagCreated -> {
                // Links a tag made by the CreateTag suggestion once the create-tag effect reports
                // it.
                state.mutateEditableTimeEntryWithoutEffects { it.copy(tagIds = it.tagIds + action.tag.id) }
            }
            is AutocompleteAction.TagChipTapped -> {
                // Unlike TagCreated, this emits an action that recomputes suggestions, so the
                // removed tag can be offered again.
                state.mutateEditableTimeEntry {
                    it.copy(tagIds = it.tagIds - action.tag.id)
                }.returnEffect(effectOf(AutocompleteAction.UpdateAutocompleteSuggestions))
            }
            // Clearing the project also clears the task, because a task is only set together with
            // its project.
            AutocompleteAction.RemoveProjectChipTapped -> {
                state.mutateEditableTimeEntryWithoutEffects {
                    it.copy(projectId = null, taskId = null)
                }
            }
            is AutocompleteAction.TagsDuplicated -> {
                // Adds the ids of the copies made in the new workspace to the tags kept by name
                // matching.
                state.mutateEditableTimeEntryWithoutEffects {
                    it.copy(tagIds = it.tagIds + action.duplicatedTags)
                }
            }
            AutocompleteAction.UpdateAutocompleteSuggestions -> {
                effectOf(updateAutocompleteSuggestionsEffectFactory.create(state()))
            }
            is AutocompleteAction.BillableTappedOnFreeWorkspace,
            is AutocompleteAction.AccessDenied,
            -> noEffect()
            is AutocompleteAction.BillableTapped -> {
                // The snapshot is taken once, so the toggle flips the value seen before the
                // mutation. A missing entry workspace is an error, not a silent no-op.
                val readonlyState = state()
                val currentWorkspace = currentWorkspace(readonlyState) ?: throw NoWorkspaceException()

                if (currentWorkspace.isPro()) {
                    state.mutateEditableTimeEntryWithoutEffects {
                        it.copy(
                            billable = !readonlyState.editableTimeEntry.billable,
                        )
                    }
                } else {
                    // Free workspaces never toggle billable. They emit an action that this reducer
                    // ignores and that other code can react to.
                    effectOf(AutocompleteAction.BillableTappedOnFreeWorkspace)
                }
            }
            is AutocompleteAction.ToggleTaskSuggestionsTapped -> {
                // Toggles the project's membership. If the id is in expandedSuggestionIds it is
                // removed, otherwise it is added.
                state.mutateWithoutEffects {
                    val projectId = action.projectId
                    it.copy(
                        expandedSuggestionIds = if (it.expandedSuggestionIds.contains(projectId)) {
                            it.expandedSuggestionIds - projectId
                        } else {
                            it.expandedSuggestionIds + projectId
                        },
                    )
                }
            }
        }

    /**
     * Used by CreateTag: only the "#query" text is removed here, and the tag id is linked later by
     * TagCreated.
     */
    private fun modifyWithCreateTagSuggestion(state: AutocompleteState): AutocompleteState {
        val description = restoreDescriptionAfterAutocompleteSuggestionIsSelected(state, token = '#')
        return state.copy(
            editableTimeEntry = state.editableTimeEntry.copy(
                description = description,
            ),
            isDescriptionEdited = false,
        )
    }

    // Cuts the token and the query typed after it from the end of the description
    private fun restoreDescriptionAfterAutocompleteSuggestionIsSelected(
        state: AutocompleteState,
        token: Char,
    ): String {
        // Rebuilds the text to cut by putting the token in front of the second component of the
        // match for the current cursor position.
        val suggestionTextInDescription =
            token + state.editableTimeEntry.description.findTokenAndQueryMatchesForAutocomplete(
                token,
                state.cursorPosition,
            ).component2()
        // substringBeforeLast cuts at the last occurrence. For example, "Call @cli" with "@cli"
        // gives "Call ". If the text is not found, the full description is returned unchanged.
        return state.editableTimeEntry.description
            .substringBeforeLast(suggestionTextInDescription)
            .trimEnd(*charArrayOf())
    }

    /**
     * Left holds a project suggestion and Right a task suggestion. For tasks the workspace comes
     * from the task itself.
     */
    private fun workspaceId(
        either: Either<AutocompleteSuggestion.StartEditSuggestions.Project, AutocompleteSuggestion.StartEditSuggestions.Task>,
    ) = when (either) {
        is Left -> either.value.project.workspaceId
        is Right -> either.value.task.workspaceId
    }

    /**
     * Both suggestion kinds carry their project, so this never returns null.
     */
    private fun project(
        either: Either<AutocompleteSuggestion.StartEditSuggestions.Project, AutocompleteSuggestion.StartEditSuggestions.Task>,
    ) = when (either) {
        is Left -> either.value.project
        is Right -> either.value.project
    }

    /**
     * Project suggestions clear any task, and task suggestions set their own.
     */
    private fun taskId(
        either: Either<AutocompleteSuggestion.StartEditSuggestions.Project, AutocompleteSuggestion.StartEditSuggestions.Task>,
    ) = when (either) {
        is Left -> null
        is Right -> either.value.task.id
    }

    /**
     * Dispatches a tapped suggestion to the state change, navigation or effect that belongs to its
     * kind.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun handleAutocompleteSuggestionTapped(
        state: Mutable<AutocompleteState>,
        action: AutocompleteAction.AutocompleteSuggestionTapped,
    ): List<Effect<AutocompleteAction>> {
        // Every tapped suggestion, header rows included, first empties the suggestion list.
        state.mutate {
            it.copy(autocompleteSuggestions = emptyList())
        }
        return when (val autocompleteSuggestion = action.autocompleteSuggestion) {
            is AutocompleteSuggestion.StartEditSuggestions.TimeEntry -> {
                state.mutateWithoutEffects { state ->
                    state.modifyWithTimeEntrySuggestion(autocompleteSuggestion)
                }
            }
            is AutocompleteSuggestion.StartEditSuggestions.Project -> {
                state.mutateWithoutEffects { state ->
                    state.handleProjectOrTaskSuggestionAction(Left(autocompleteSuggestion))
                }
            }
            is AutocompleteSuggestion.StartEditSuggestions.Task -> {
                state.mutateWithoutEffects { state ->
                    state.handleProjectOrTaskSuggestionAction(Right(autocompleteSuggestion))
                }
            }
            is AutocompleteSuggestion.StartEditSuggestions.Tag -> {
                state.mutateWithoutEffects { state ->
                    state.modifyWithTagSuggestion(autocompleteSuggestion)
                }
            }
            is AutocompleteSuggestion.StartEditSuggestions.CreateProject ->
                withWriteAccess(state) {
                    state.mutateWithoutEffects { state ->
                        state.modifyWithCreateProjectSuggestion(autocompleteSuggestion)
                    }
                }
            is AutocompleteSuggestion.StartEditSuggestions.CreateTag ->
                withWriteAccess(state) {
                    // The workspace id is read before the mutation, so the tag is created in the
                    // entry's current workspace.
                    val workspaceId = state.mapState { it.editableTimeEntry.workspaceId }
                    state.mutate {
                        modifyWithCreateTagSuggestion(it)
                    }.returnEffect(effectOf(createTagEffectFactory.create(autocompleteSuggestion.name, workspaceId)))
                }
            is AutocompleteSuggestion.StartEditSuggestions.PreviouslyTrackedTimeEntriesHeader ->
                state.mutateWithoutEffects {
                    // The header acts as an expander, revealing the previously tracked entries.
                    it.copy(showPreviouslyTrackedTimeEntries = true)
                }
            // These rows are placeholders or disabled items and do nothing beyond emptying the
            // list.
            AutocompleteSuggestion.StartEditSuggestions.DisabledCreateTagSuggestion,
            AutocompleteSuggestion.StartEditSuggestions.NoProjectsHeader,
            AutocompleteSuggestion.StartEditSuggestions.NoMatchingProjectsHeader,
            AutocompleteSuggestion.StartEditSuggestions.NoTagsHeader,
            AutocompleteSuggestion.StartEditSuggestions.NoMatchingTagsHeader,
            -> noEffect()
        }
    }

    /**
     * Decides whether a project switch needs the duplicate-tags prompt. For example, an entry in
     * workspace A has tags "urgent" and "client", and workspace B has only "urgent". The entry
     * moves with "urgent" from B, and "client" is offered for duplication.
     */
    private fun AutocompleteState.handleProjectOrTaskSuggestionAction(
        autocompleteSuggestion: Either<
            AutocompleteSuggestion.StartEditSuggestions.Project,
            AutocompleteSuggestion.StartEditSuggestions.Task,
            >,
    ): AutocompleteState {
        val currentTagIds = editableTimeEntry.tagIds
        val modifiedWorkspaceId = workspaceId(autocompleteSuggestion)
        val currentWorkspaceId = editableTimeEntry.workspaceId
        // Ids missing from the tag map are dropped, so they are neither kept nor offered for
        // duplication.
        val currentTags = currentTagIds.mapNotNull { tagId -> tags[tagId] }
        // Tags match by exact name only, because ids differ between workspaces.
        val tagNamesFromModifiedWorkspace = tags.filter { it.value.workspaceId == modifiedWorkspaceId }.map { it.value.name }.toSet()
        val tagsToDuplicate = currentTags.filter { it.name !in tagNamesFromModifiedWorkspace }

        // The prompt appears only when the workspace changes and at least one tag has no namesake.
        // Otherwise the switch is applied silently.
        return if (currentWorkspaceId != modifiedWorkspaceId && tagsToDuplicate.isNotEmpty()) {
            modifyWithProjectOrTaskSuggestion(autocompleteSuggestion).copy(
                confirmableAction = AutocompleteState.ConfirmableAction.DuplicateTags(
                    project(autocompleteSuggestion),
                    tagsToDuplicate,
                    currentTagIds,
                ),
            )
        } else {
            modifyWithProjectOrTaskSuggestion(autocompleteSuggestion)
        }
    }

    private fun AutocompleteState.modifyWithProjectOrTaskSuggestion(
        autocompleteSuggestion: Either<
            AutocompleteSuggestion.StartEditSuggestions.Project,
            AutocompleteSuggestion.StartEditSuggestions.Task,
            >,
    ): AutocompleteState {
        val project = project(autocompleteSuggestion)
        val taskId = taskId(autocompleteSuggestion)
        // Tag ids belong to one workspace, so on a switch they are remapped by name. Within the
        // same workspace they are kept as they are.
        val pickedTagIds =
            if (project.workspaceId != editableTimeEntry.workspaceId) {
                pickMatchingTagsFromWorkspace(project.workspaceId)
            } else {
                editableTimeEntry.tagIds
            }
        val description = restoreDescriptionAfterAutocompleteSuggestionIsSelected(this, token = '@')
        // The project's billable value replaces the entry's previous one, and a project without a
        // value makes the entry non-billable.
        val billable = project.billable ?: false

        return copy(
            editableTimeEntry = editableTimeEntry.copy(
                workspaceId = project.workspaceId,
                description = description,
                billable = billable,
                projectId = project.id,
                taskId = taskId,
                tagIds = pickedTagIds,
            ),
            isDescriptionEdited = false,
        )
    }

    /**
     * Maps each current tag to the tag with the same name in the target workspace. Tags with no
     * match are left out. If the target has two tags with one name, associateBy keeps the last
     * one.
     */
    private fun AutocompleteState.pickMatchingTagsFromWorkspace(workspaceId: Workspace.LocalId): Set<Tag.LocalId> {
        val workspaceTags: Collection<Tag> =
            tags.filterValues { it.workspaceId == workspaceId }.values
        val tagsIndexedByName = workspaceTags.associateBy { it.name }
        val pickedTagIds = editableTimeEntry.tagIds
            .mapNotNull { tagId -> tags[tagId]?.name?.let(tagsIndexedByName::get)?.id }
            .toSet()
        return pickedTagIds
    }

    /**
     * Copies the past entry's workspace, description, billable flag, project, task and tags over
     * the current values. It does not merge them.
     */
    private fun AutocompleteState.modifyWithTimeEntrySuggestion(
        autocompleteSuggestion: AutocompleteSuggestion.StartEditSuggestions.TimeEntry,
    ) = copy(
        editableTimeEntry = editableTimeEntry.copy(
            workspaceId = autocompleteSuggestion.timeEntry.workspaceId,
            description = autocompleteSuggestion.timeEntry.description,
            billable = autocompleteSuggestion.timeEntry.billable,
            projectId = autocompleteSuggestion.timeEntry.projectId,
            taskId = autocompleteSuggestion.timeEntry.taskId,
            tagIds = autocompleteSuggestion.timeEntry.tagIds,
        ),
        isDescriptionEdited = false,
    )

    /**
     * Throws if the tapped tag is not in the state's tag map, before any change is made.
     */
    private fun AutocompleteState.modifyWithTagSuggestion(
        autocompleteSuggestion: AutocompleteSuggestion.StartEditSuggestions.Tag,
    ): AutocompleteState {
        val description = restoreDescriptionAfterAutocompleteSuggestionIsSelected(this, token = '#')
        val tagId = autocompleteSuggestion.tag.id
        if (tags[tagId] == null) throw TagDoesNotExistException()

        return copy(
            editableTimeEntry = editableTimeEntry.copy(
                description = description,
                tagIds = editableTimeEntry.tagIds + tagId,
            ),
            isDescriptionEdited = false,
        )
    }

    /**
     * Opens the project screen for a new, unsaved project named after the typed text, in the
     * entry's current workspace. The entry itself stays unchanged until that screen returns.
     */
    private fun AutocompleteState.modifyWithCreateProjectSuggestion(
        autocompleteSuggestion: AutocompleteSuggestion.StartEditSuggestions.CreateProject,
    ): AutocompleteState {
        val createProjectBackstackEntry = Route.Project(
            EditableProject(
                name = autocompleteSuggestion.name,
                workspaceId = editableTimeEntry.workspaceId,
            ),
        )
        return copy(
            backStack = backStack.push(createProjectBackstackEntry),
        )
    }

    private fun toArchiveEffect(project: Project): List<Effect<AutocompleteAction>> =
        effectOf(archiveProjectEffectFactory.create(project))

    /**
     * The check uses the entry's current workspace. If that workspace is not in the map, the
     * action runs unchecked.
     */
    private fun withWriteAccess(
        state: Mutable<AutocompleteState>,
        action: () -> List<Effect<AutocompleteAction>>,
    ): List<Effect<AutocompleteAction>> {
        return currentWorkspace(state())?.id?.let { workspaceId ->
            withWriteAccessTo(state, workspaceId, action)
        } ?: action()
    }

    private fun withWriteAccessTo(
        state: Mutable<AutocompleteState>,
        workspaceId: Workspace.LocalId,
        action: () -> List<Effect<AutocompleteAction>>,
    ): List<Effect<AutocompleteAction>> {
        // Access is denied only when the workspace, its organization and the frozen flag are all
        // present. A missing workspace or organization lets the action run.
        val deniedOrganization =
            state
                .mapState {
                    it.workspaces[workspaceId]
                        ?.organizationId
                        ?.let(it.organizations::get)
                }
                ?.takeIf { it.isFrozen() }
        return if (deniedOrganization != null) {
            effectOf(AutocompleteAction.AccessDenied(deniedOrganization))
        } else {
            action()
        }
    }

    private fun currentWorkspace(state: AutocompleteState): Workspace? =
        state.workspaces[state.editableTimeEntry.workspaceId]

    /**
     * Returns whatever mutate returns, so callers can chain returnEffect.
     */
    private fun Mutable<AutocompleteState>.mutateEditableTimeEntry(
        modify: (EditableTimeEntry) -> EditableTimeEntry,
    ) = mutate {
        it.copy(
            editableTimeEntry = modify(it.editableTimeEntry),
        )
    }

    /**
     * For branches whose only result is the changed time entry.
     */
    private fun Mutable<AutocompleteState>.mutateEditableTimeEntryWithoutEffects(
        modify: (EditableTimeEntry) -> EditableTimeEntry,
    ): List<Effect<AutocompleteAction>> {
        mutateEditableTimeEntry(modify)
        return noEffect()
    }
}
