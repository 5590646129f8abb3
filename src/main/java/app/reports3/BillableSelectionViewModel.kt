/*
 * Turns the report store's billable filter into a three-option selection (all entries, billable
 * only, non-billable only), with the option matching the current filter marked selected. All store
 * calls are delegated to the wrapped store.
 */
package app.reports3

import android.content.Context
import androidx.lifecycle.ViewModel
import app.effects2.Choice
import app.effects2.Selection
import app.redux.ScopableStore
import app.reports2.ReportEvent
import app.reports2.ReportsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class BillableSelectionViewModel(
    private val store: ScopableStore<ReportsState, ReportEvent>,
    context: Context
) : ViewModel(),
    ViewStateHolder<BillableSelectionViewState>,
    ScopableStore<ReportsState, ReportEvent> by store {

    /**
     * Emits only when the billable filter actually changes, so the option list is rebuilt just
     * then; null stands for no filter.
     */
    private val billable: Flow<Boolean?> = store.state
        .map { it.localState.billable }
        .distinctUntilChanged()

    /**
     * Each emission maps the filter onto the option values null, true and false, re-reading the
     * labels from resources; for example, a filter of false marks only the non-billable choice as
     * selected.
     */
    private val selectionState: Flow<BillableSelectionViewState> = billable
        .map { selectedBillableState ->
            val options = listOf(
                Choice<Boolean?>(
                    value = null,
                    label = context.getString(R.string.all_entries),
                    isSelected = (selectedBillableState == null)
                ),
                Choice<Boolean?>(
                    value = true,
                    label = context.getString(R.string.billable),
                    isSelected = (selectedBillableState == true)
                ),
                Choice<Boolean?>(
                    value = false,
                    label = context.getString(R.string.non_billable),
                    isSelected = (selectedBillableState == false)
                )
            )
            BillableSelectionViewState(
                selection = Selection.Selecting(options)
            )
        }

    override val viewStateFlow: Flow<BillableSelectionViewState> = selectionState

    /**
     * Initial state before the flow first emits, showing no option list.
     */
    override val viewState: BillableSelectionViewState = BillableSelectionViewState()
}
