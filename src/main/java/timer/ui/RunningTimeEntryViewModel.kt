/*
 * Turns the store's running time entry state into separate flows for the UI, one field per flow,
 * each passed through FlowCollectors.distinct. Store calls such as reading state or dispatching
 * actions go straight to the wrapped store by delegation.
 */
package timer.ui

import androidx.lifecycle.ViewModel
import app.destination.ReferenceState
import app.redux.ScopableStore
import flows.FlowCollectors
import com.weltera.common.feature.formatting.DurationFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import qrscan.RunningTimeEntryState
import qrscan.ScanAction
import time.TimeService

class RunningTimeEntryViewModel(
  private val store: ScopableStore<RunningTimeEntryState, ScanAction>,
  private val timeService: TimeService,
  val durationFormatter: DurationFormatter
) : ViewModel(),
  ScopableStore<RunningTimeEntryState, ScanAction> by store {

  /**
   * Takes userPreferences.showMinimalTimeEntriesEnabled from each state, whatever the flow's name
   * suggests.
   */
  val billableFlow: Flow<Boolean> = FlowCollectors.distinct(
    store.state.map { it.userPreferences }.map { it.showMinimalTimeEntriesEnabled }
  )

  /**
   * Emits each state's referenceTime unchanged.
   */
  val durationFlow: Flow<ReferenceState> = FlowCollectors.distinct(
    store.state.map { it.referenceTime }
  )

  val editingFlow: Flow<Boolean> =
    FlowCollectors.distinct(store.state.map { it.isEditing })

  // Idle while no operations are pending.
  val idleFlow: Flow<Boolean> =
    FlowCollectors.distinct(store.state.map { it.pendingOperations == 0 })

  val syncingFlow: Flow<Boolean> =
    FlowCollectors.distinct(store.state.map { it.isSyncing })

  val loadingFlow: Flow<Boolean> =
    FlowCollectors.distinct(store.state.map { it.isLoading })
}
