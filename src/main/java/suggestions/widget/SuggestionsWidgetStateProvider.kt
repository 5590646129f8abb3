package suggestions.widget

import app.settings.ResetPreferenceMutations
import com.weltera.timer.suggestions.domain.MostUsedSuggestionProvider
import app.suggestions.SuggestionsResult
import app.timer.ui.NotificationToggleLambda
import app.timer.ui.StateMappingFunction
import app.widget3.LoadState
import app.widget3.StateSource
import app.widgets.TimeEntrySuggestionDump
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import pomodoro.support.PomodoroEventFunction
import repository.CurrentSuggestionsFlow
import repository.WidgetRepository
import repository.WidgetSuggestionsCombiner
import widgets.state.MappedFlow

/**
 * Provides the state (LoadState) required by the Suggestions Glance Widget.
 * It combines the processed suggestion result flow with a logged-out check.
 */
class SuggestionsWidgetStateProvider(
    val widgetRepository: WidgetRepository,
    val mostUsedSuggestionProvider: MostUsedSuggestionProvider
) : StateSource<List<TimeEntrySuggestionDump>> {
  /**
   * A new flow chain is built on each call; nothing is shared between collectors.
   */
  override fun flow(): Flow<LoadState<List<TimeEntrySuggestionDump>>> {
    // 1. Define all necessary core flows
    val loggedInFlow = widgetRepository.observeLoggedIn()

    // 2. Setup all required inputs for SuggestionsResult
    val timerInfoFlow = CurrentSuggestionsFlow(
        widgetRepository.timerSource.stateFlow()
    )
    val entriesFlow = MappedFlow(widgetRepository.entryStore.observe(), ResetPreferenceMutations(1), 1)
    val tagsFlow = MappedFlow(widgetRepository.tagStore.observe(), NotificationToggleLambda(2), 1)
    val clientsFlow = MappedFlow(widgetRepository.clientStore.observe(), StateMappingFunction(4), 1)
    val pomodoroDataFlow = MappedFlow(widgetRepository.pomodoroStore.observe(), PomodoroEventFunction(4), 1)

    // 3. Combine all inputs into the single, resolved SuggestionsResult flow
    val resolvedFlow: Flow<SuggestionsResult?> = combine(
        timerInfoFlow,
        entriesFlow,
        tagsFlow,
        clientsFlow,
        pomodoroDataFlow,
        WidgetSuggestionsCombiner(widgetRepository, null)
    )

    // The provider passes itself in, so the mapper reaches the same mostUsedSuggestionProvider.
    val fetchedResults: Flow<List<TimeEntrySuggestionDump>> = MappedSuggestionsFlow(
        upstream = resolvedFlow, provider = this
    )

    // 4. Map the final result flow to the LoadState model
    return loggedInFlow.combine(fetchedResults) { isLoggedIn, dump ->
      when {
        isLoggedIn -> LoadState.Loaded(dump)
        else -> LoadState.LoggedOut
      }
    }
  }
}
