/*
 * Turns a store of StartFavoriteState into a stream of StartFavoriteViewState for the screen, and
 * passes every Store member through to the wrapped store. Each part of the view state comes from
 * its own flow built on store.state: the description (skipping states flagged isFromProject), the
 * selected entry, the tags, and a debounced loading flag. combine merges these four into one view
 * state. currentViewState does not follow the store and always returns a fixed empty value.
 */
package com.weltera.timer.favorite.create.ui

import androidx.lifecycle.ViewModel
import viewstate.HasViewState
import com.weltera.komposable.architecture.Store
import com.weltera.timer.autocomplete.domain.projectsOrTagsOrBillableAreEquivalent
import com.weltera.timer.common.domain.Description
import com.weltera.timer.common.domain.RequestState
import com.weltera.timer.common.domain.TimeEntry
import com.weltera.timer.favorite.create.domain.StartFavoriteAction
import com.weltera.timer.favorite.create.domain.StartFavoriteState
import com.weltera.timer.favorite.create.domain.StartFavoriteViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * Opting in to FlowPreview is needed for the debounce call on debouncedLoading.
 */
@OptIn(FlowPreview::class)
class StartFavoriteStoreViewModel(
    private val store: Store<StartFavoriteState, StartFavoriteAction>,
    scope: CoroutineScope
) :
    ViewModel(), Store<StartFavoriteState, StartFavoriteAction> by store, HasViewState<StartFavoriteViewState> {

    /**
     * Builds the equality key for fromProjectFlow. Two states with the same isFromProject flag and
     * description count as equal, so a state that differs only in other fields is not passed on.
     */
    private object PairMapper {
        fun transform(it: StartFavoriteState): Pair<Boolean, String> {
            val fromProject = it.isFromProject
            val description = it.entry.description
            return fromProject to description
        }
    }

    /**
     * Cold wrapper that collects upstream again for each collector. Any state with isFromProject
     * true is dropped, so the description keeps its last value from a state without that flag.
     */
    private class FilteredStateFlow(private val upstream: Flow<StartFavoriteState>) : Flow<StartFavoriteState> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<StartFavoriteState>) {
            upstream
                .filterNot { it.isFromProject }
                .collect { collector.emit(it) }
        }
    }

    private class DescriptionFlow(private val upstream: Flow<StartFavoriteState>) : Flow<String> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
            upstream
                .collect { collector.emit(it.entry.description) }
        }
    }

    private class DescriptionWrapFlow(private val upstream: Flow<String>) : Flow<Description> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Description>) {
            upstream
                .collect { collector.emit(Description(it)) }
        }
    }

    /**
     * Emits true only while the authentication request is RequestState.Loading, and false in every
     * other request state.
     */
    private class BooleanStateFlow(private val upstream: Flow<StartFavoriteState>) : Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            upstream
                .collect { collector.emit(it.request.authentication is RequestState.Loading) }
        }
    }

    private class ProjectFlow(private val upstream: Flow<StartFavoriteState>) : Flow<TimeEntry> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<TimeEntry>) {
            upstream
                .collect { collector.emit(it.entry) }
        }
    }

    /**
     * For example, if only the tags change, the key stays (false, "Lunch"), so no new description
     * is emitted.
     */
    private val fromProjectFlow = store.state
        .distinctUntilChangedBy { PairMapper.transform(it) }

    private val filteredState = FilteredStateFlow(fromProjectFlow)

    private val descriptionFlow = DescriptionFlow(filteredState)

    private val descriptionWrapFlow = DescriptionWrapFlow(descriptionFlow)

    /**
     * Shared eagerly in scope, so this upstream starts collecting at construction, before any view
     * collects, and replays the latest value to late subscribers.
     */
    private val tagsFlow = store.state
        .distinctUntilChanged(::projectsOrTagsOrBillableAreEquivalent)
        .map { it.entry.tags }
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * A value passes only after 200 ms with no newer value. If the state goes from Loading to done
     * within 200 ms, only the final false is emitted.
     */
    val debouncedLoading = BooleanStateFlow(store.state)
        .debounce(200)

    /**
     * Relies on TimeEntry equality, so an entry equal to the previous one is not emitted again.
     */
    val selectedProject = ProjectFlow(store.state)
        .distinctUntilChanged()

    /**
     * Emits nothing until all four sources have emitted. After that, any source change emits again
     * using the latest values of the others. The billable flag comes from the selected entry, not
     * from a separate flow.
     */
    private val viewState = combine(
        selectedProject,
        descriptionWrapFlow,
        tagsFlow,
        debouncedLoading
    ) { project, description, tags, loading ->
        StartFavoriteViewState(
            selectedProject = project,
            description = description,
            tagsLabel = tags,
            billable = project.billable
        )
    }

    override val viewStateFlow: Flow<StartFavoriteViewState>
        get() = viewState

    /**
     * Built once with empty values and no link to the store.
     */
    private val initialViewState = StartFavoriteViewState(
        selectedProject = TimeEntry.empty(),
        description = Description(""),
        tagsLabel = emptyList(),
        billable = false,
    )

    /**
     * Returns initialViewState on every read, whatever the store currently holds.
     */
    override val currentViewState: StartFavoriteViewState
        get() = initialViewState
}
