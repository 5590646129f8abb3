/*
 * Turns the store's state flow into the view state for the page that creates a favorite. Four
 * flows are derived from the store state: the edited entry, a description text holder, action
 * chips, and a debounced syncing flag. combine merges them into one CreateFavoritePageViewState.
 * Store calls are delegated to the given store.
 */
package app.favorite

import androidx.lifecycle.ViewModel
import app.autocomplete.ChipSelector
import app.autocomplete.projectsOrTagsOrBillableAreEquivalent
import app.chips.toActionChips
import app.favorites.CreateFavoriteState
import app.favorites.StartEditAction
import app.redux.ScopableStore
import app.timer.ui.SimpleMapperLambda
import app.timeentry2.EditableTimeEntry
import app.timeentry2.SyncResult
import app.timeentry2.Workspace
import app.ui.autocomplete.AutocompleteTextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

/**
 * Calls to ScopableStore members are forwarded to the wrapped store by Kotlin delegation.
 */
class StartFavoriteViewModel(
    val store: ScopableStore<CreateFavoriteState, StartEditAction>,
    actionChipSelector: ChipSelector
) :
    ViewModel(),
    ScopableStore<CreateFavoriteState, StartEditAction> by store,
    ViewStateHolder<CreateFavoritePageViewState> {

    private val sharedState = store.state.distinctUntilChangedBy(SimpleMapperLambda(5))

    // Descriptions typed by the user are not pushed back into the text holder
    private val descriptionChanged =
        sharedState
            .filterNot { it.descriptionChangedByUser }

    private val descriptions =
        descriptionChanged
            .map { it.editableTimeEntry.description }

    private val texts =
        descriptions
            .map { text ->
                AutocompleteTextHolder(
                    text
                )
            }

    /**
     * Chips are rebuilt only when projectsOrTagsOrBillableAreEquivalent reports that consecutive
     * states differ.
     */
    private val actionChips = store.state
        .distinctUntilChanged(::projectsOrTagsOrBillableAreEquivalent)
        .toActionChips(actionChipSelector)

    /**
     * debounce emits a value only after 200 ms with no newer state, so a quick switch into syncing
     * and back never reaches the view.
     */
    private val delayedFlag = store.state
        .map {
            it.appStatusState.syncResult is SyncResult.Syncing
        }.debounce(200L)

    /**
     * The entry passes through only when it is not equal to the previous one.
     */
    private val contentFlow =
        store
            .state
            .map { it.editableTimeEntry }
            .distinctUntilChanged()

    /**
     * combine emits nothing until every flow has emitted once, so no view state appears until a
     * state arrives whose description was not changed by the user.
     */
    override val viewStateFlow: Flow<CreateFavoritePageViewState> = combine(
        contentFlow,
        texts,
        actionChips,
        delayedFlag
    ) { editableTimeEntry, descriptionTextHolder, actionChips, isSyncing ->
        CreateFavoritePageViewState(
            editableTimeEntry,
            descriptionTextHolder,
            actionChips,
            isSyncing
        )
    }

    /**
     * This is a fixed starting value with an empty description, no chips and no syncing. It does
     * not follow viewStateFlow.
     */
    override val viewState: CreateFavoritePageViewState =
        CreateFavoritePageViewState(
            EditableTimeEntry(workspaceId = Workspace.LocalId(0)),
            AutocompleteTextHolder(""),
            emptyList(),
            false
        )

}
