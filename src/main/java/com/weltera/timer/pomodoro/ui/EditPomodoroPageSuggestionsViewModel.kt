/*
 * Turns the pomodoro store's state flow into a stream of view states for page suggestions. The
 * view model derives three flows from store.state: the suggestions selected with the pomodoro
 * settings, the current pages state, and a SuggestionState built from the state's entity maps. It
 * hands all three to combineFlows together with the ViewState constructor. The private Flow and
 * FlowCollector pairs below do the per-emission mapping, passing each converted upstream state
 * straight to the downstream collector without filtering.
 */
package com.weltera.timer.pomodoro.ui

import com.weltera.komposable.architecture.Store
import Pa.ViewStateHolder
import D8.selectSuggestions
import Rd.Pages
import Rd.PomodoroSettings
import androidx.lifecycle.ViewModel
import com.weltera.timer.pomodoro.domain.PomodoroState
import d8.combineFlows
import d8.shareFlow
import he.Action
import ie.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import le.SuggestionState

class EditPomodoroPageSuggestionsViewModel(
    store: Store<PomodoroState, Action>,
    pomodoroSettings: PomodoroSettings,
) : ViewModel(), ViewStateHolder<ViewState> {

    /**
     * Every emitted state is mapped to its pages value, which may be null, and the result is
     * wrapped by shareFlow.
     */
    private val pageSuggestions = store.state
        .pageSuggestionsFlow()
        .shareFlow()

    override val viewStateFlow: Flow<ViewState> =
        combineFlows(
            store.state.selectSuggestions(pomodoroSettings),
            pageSuggestions,
            store.state.suggestionStateFlow(),
            ::ViewState,
        )

    /**
     * Holds no suggestions, a null page state and six empty maps; this val is never updated from
     * viewStateFlow within this class.
     */
    override val viewState: ViewState =
        ViewState(
            suggestions = emptyList(),
            pageSuggestions = null,
            suggestionState = SuggestionState(
                projects = emptyMap(),
                clients = emptyMap(),
                tasks = emptyMap(),
                users = emptyMap(),
                tags = emptyMap(),
                workspaces = emptyMap(),
            ),
        )
}

private fun Flow<PomodoroState>.pageSuggestionsFlow() = PageSuggestionsFlow(this)

private class PageSuggestionsFlow(
    private val upstream: Flow<PomodoroState>
) : Flow<Pages.PageState?> {

    // Each call to collect starts a new collection of upstream, with the downstream collector
    // wrapped so that every state arrives as its pages value.
    override suspend fun collect(collector: FlowCollector<Pages.PageState?>) =
        upstream.collect(PageSuggestionsCollector(collector))
}

private class PageSuggestionsCollector(
    private val collector: FlowCollector<Pages.PageState?>
) : FlowCollector<PomodoroState> {

    override suspend fun emit(value: PomodoroState) = collector.emit(value.pages)
}

private fun Flow<PomodoroState>.suggestionStateFlow() = SuggestionStateFlow(this)

private class SuggestionStateFlow(
    private val upstream: Flow<PomodoroState>,
) : Flow<SuggestionState> {

    override suspend fun collect(collector: FlowCollector<SuggestionState>) =
        upstream.collect(SuggestionStateCollector(collector))
}

private class SuggestionStateCollector(
    private val collector: FlowCollector<SuggestionState>
) : FlowCollector<PomodoroState> {

    /**
     * The six entity maps are copied by name into a new SuggestionState, so the argument order
     * here does not need to match the constructor's parameter order.
     */
    override suspend fun emit(value: PomodoroState) =
        collector.emit(
            SuggestionState(
                projects = value.projects,
                tags = value.tags,
                clients = value.clients,
                users = value.users,
                tasks = value.tasks,
                workspaces = value.workspaces,
            )
        )
}
