/*
 * Turns the reports store's nullable Boolean billable setting into a three-item selection list for
 * a view, and forwards Store calls to the injected store by delegation. Each state is reduced to
 * settings.billable, passed through distinctValues, then mapped to the list.
 */
package com.weltera.reports.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import billable.BillableOptionsState
import flowutils.distinctValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.reports2.ReportEvent as ReportsAction
import reports.ReportsViewState
import selection.SelectionItem
import selection.SelectionItems
import com.weltera.komposable.architecture.Store
import viewstate.ViewStateHolder

class BillableSelectionViewModel(private val store: Store<ReportsViewState, ReportsAction>, context: Context) :
    ViewModel(),
    ViewStateHolder<BillableOptionsState>,
    Store<ReportsViewState, ReportsAction> by store {

    /**
     * Reducing each state to one field before distinctValues means other state changes are
     * compared only by this value.
     */
    private val billable = distinctValues(store.state.map { it.settings.billable })

    /**
     * Labels are read from context on each emission, so the lambda holds that context while the
     * flow is collected.
     */
    override val viewState: Flow<BillableOptionsState> = billable.map {
        // Each of null, true and false matches exactly one isSelected test, e.g. true marks only
        // the second item, so exactly one item is selected.
        BillableOptionsState(
            SelectionItems.Content(
                listOf<SelectionItem<Boolean?>>(
                    SelectionItem(
                        value = null,
                        label = context.getString(2132017257),
                        isSelected = it == null
                    ),
                    SelectionItem(
                        value = true,
                        label = context.getString(2132017252),
                        isSelected = it == true
                    ),
                    SelectionItem(
                        value = false,
                        label = context.getString(2132018349),
                        isSelected = it == false
                    ),
                )
            )
        )
    }

    /**
     * A getter, so each read creates a new BillableOptionsState with its default values.
     */
    override val initialState: BillableOptionsState
        get() = BillableOptionsState()
}
