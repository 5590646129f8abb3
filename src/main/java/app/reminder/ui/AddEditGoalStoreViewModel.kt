/*
 * Adapts a goal-editing store into a ViewModel that forwards the store's members by delegation and
 * also exposes a combined view-state flow. Each state field is mapped out and its repeats are
 * dropped. Chips are rebuilt only when GoalStateComparator sees a relevant change. combine then
 * merges eight inputs into one AddEditGoalViewState. Actions reach the store through the delegated
 * members, and the resulting states come back through viewStateFlow.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import addedit.goal.AddEditGoalViewState
import addedit.goal.GoalEditAction
import androidx.lifecycle.ViewModel
import app.autocomplete.AutocompleteSuggestionViewModel
import app.autocomplete.GoalChipSelector
import app.autocomplete.ListItemMapper
import app.autocomplete.mapping.mapToChips
import app.autocomplete.mapping.mapToSuggestions
import app.chips.ChipViewModel
import app.redux.ScopableStore
import app.timeentry2.DateFormatOption
import app.timeentry2.EditableGoal
import app.timeentry2.UserId
import app.timeentry2.WorkspaceId
import app.ui.autocomplete.AutocompleteTextHolder
import loadable.ViewStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import java.time.LocalDate

internal class AddEditGoalStoreViewModel(
  private val store: ScopableStore<AddEditGoalState, GoalEditAction>,
  listItemMapper: ListItemMapper,
  goalChipSelector: GoalChipSelector,
) : ViewModel(), ScopableStore<AddEditGoalState, GoalEditAction> by store,
  ViewStateHolder<AddEditGoalViewState> {

  /**
   * Each per-field flow drops repeated values, so a state change to some other field does not push
   * an equal value into combine.
   */
  private val editableGoal: Flow<EditableGoal> =
    store.state.map { it.editableGoal }.distinctUntilChanged()

  private val dateFormatOption: Flow<DateFormatOption?> =
    store.state.map { it.dateFormatOption }.distinctUntilChanged()

  private val isSuggestionsVisible: Flow<Boolean> =
    store.state.map { it.isSuggestionsVisible }.distinctUntilChanged()

  private val confirmableAction: Flow<AddEditGoalState.ConfirmableAction?> =
    ConfirmableActionFlow(store.state).distinctUntilChanged()

  private val isConfirmVisible: Flow<Boolean> =
    store.state.map { it.isConfirmVisible }.distinctUntilChanged()

  /**
   * combine emits nothing until all eight inputs have emitted at least once, and after that it
   * emits again whenever any one of them emits.
   */
  override val viewStateFlow: Flow<AddEditGoalViewState> =
    combine(
      editableGoal,
      store.state
        .distinctUntilChangedBy { it.name }
        .map { it.name }
        .map { it.orEmpty() }
        .map { AutocompleteTextHolder(it) },
      store.state.mapToSuggestions(listItemMapper),
      // chips only need recomputing when the goal's filters or the loaded entities change
      store.state
        .distinctUntilChanged(GoalStateComparator())
        .mapToChips(goalChipSelector),
      isSuggestionsVisible,
      dateFormatOption,
      confirmableAction,
      isConfirmVisible,
    ) {
        // Entries arrive in the same order as combine's arguments, so each index must stay in step
        // with its flow. Index 7 is passed before index 6.
        results: Array<Any?>,
      ->
      val it = results[0] as EditableGoal
      val it1 = results[1] as AutocompleteTextHolder
      val it2 = results[2] as List<AutocompleteSuggestionViewModel>
      val it3 = results[3] as List<ChipViewModel>
      val it4 = results[4] as Boolean
      val it5 = results[5] as DateFormatOption?
      val it6 = results[6] as AddEditGoalState.ConfirmableAction?
      val it7 = results[7] as Boolean
      AddEditGoalViewState(
        it,
        it1,
        it2,
        it3,
        it4,
        it5,
        it7,
        it6,
      )
    }

  /**
   * Built once at construction, with today's date as the start date, empty text and lists, false
   * flags and null options.
   */
  private val initialState: AddEditGoalViewState = AddEditGoalViewState(
    EditableGoal(
      WorkspaceId(0),
      UserId(0),
      startDate = LocalDate.now(),
    ),
    AutocompleteTextHolder(""),
    emptyList(),
    emptyList(),
    false,
    null,
    false,
    null,
  )

  /**
   * Always returns initialState, so updated values reach callers only through viewStateFlow.
   */
  override val viewState: AddEditGoalViewState
    get() = initialState
}
