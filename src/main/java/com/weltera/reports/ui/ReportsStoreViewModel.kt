package com.weltera.reports.ui

import androidx.lifecycle.ViewModel
import app.reports2.ReportEvent as ReportsAction
import app.reports2.ReportsState
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The reports screen's view model: state reads and dispatches go straight through to the injected
 * reports store. ReportsFragment selects its view models from this state itself.
 */
@HiltViewModel
class ReportsStoreViewModel @Inject constructor(
    store: Store<ReportsState, ReportsAction>
) : ViewModel(), Store<ReportsState, ReportsAction> by store
