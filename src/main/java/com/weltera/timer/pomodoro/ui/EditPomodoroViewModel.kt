/*
 * Builds the edit-pomodoro screen's view state from a shared store while delegating the Store
 * interface to it. The store state is split into four flows for the entry, description, project
 * tags and busy flag, each filtered for repeats or throttled. These are then combined into one
 * EditPomodoroViewState.
 */
package com.weltera.timer.pomodoro.ui

import actions.EditPomodoroAction
import androidx.lifecycle.ViewModel
import autocomplete.AutocompleteDataSource
import autocomplete.projectsOrTagsOrBillableAreEquivalent
import com.weltera.timer.pomodoro.domain.PomodoroState
import description.DescriptionInput
import flows.combine
import flows.distinctUntilChanged
import flows.distinctUntilChangedWith
import flows.throttleLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import presentation.ViewStateHolder
import selection.select
import com.weltera.komposable.architecture.Store
import timeentry.EditableTimeEntry
import timeentry.RequestStatus
import timeentry.TimeEntryDuration
import viewstate.EditPomodoroViewState

/**
 * Store calls pass straight to store, so actions dispatched here reach the same state these flows
 * read.
 */
class EditPomodoroViewModel(
    val store: Store<PomodoroState, EditPomodoroAction>,
    dataProvider: AutocompleteDataSource
) : ViewModel(),
    ViewStateHolder<EditPomodoroViewState>,
    Store<PomodoroState, EditPomodoroAction> by store {

    /**
     * Holds a zero fixed duration, empty description, no tags and not busy.
     */
    override val initialViewState =
        EditPomodoroViewState(
            pomodoroState = EditableTimeEntry(duration = TimeEntryDuration.Fixed(0L)),
            pomodoroDescription = DescriptionInput(""),
            projectTags = emptyList(),
            isExecutingApiCall = false
        )

    /**
     * Emits only when the entry changes by equality, so repeated identical states are dropped.
     */
    val pomodoroState: Flow<EditableTimeEntry> =
        state.map { it.editableTimeEntry }.distinctUntilChanged()

    // Description updates are held back while the flag is set and re-emitted once it clears.
    private val pomodoroDescription: Flow<DescriptionInput> = state
        .distinctUntilChangedBy { it.isEditingDescription to it.editableTimeEntry.description }
        .filterNot { it.isEditingDescription }
        .map { it.editableTimeEntry.description }
        .map { DescriptionInput(it) }

    /**
     * Filters state through projectsOrTagsOrBillableAreEquivalent before select reads from
     * dataProvider.
     */
    private val projectTags =
        distinctUntilChangedWith(::projectsOrTagsOrBillableAreEquivalent, state).select(dataProvider)

    /**
     * Only RequestStatus.Loading counts as busy; throttleLatest(200) thins rapid changes.
     */
    val isBusy: Flow<Boolean> =
        state.map { pomodoro -> pomodoro.apiCallState.status is RequestStatus.Loading }
            .throttleLatest(200)

    /**
     * Argument order must match the EditPomodoroViewState constructor.
     */
    override val viewState = combine(
        pomodoroState,
        pomodoroDescription,
        projectTags,
        isBusy
    ) { entry, description, tags, busy -> EditPomodoroViewState(entry, description, tags, busy) }
}
