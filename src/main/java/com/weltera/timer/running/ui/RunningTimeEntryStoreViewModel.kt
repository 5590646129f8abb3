package com.weltera.timer.running.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.timer.running.domain.RunningTimeEntryState
import com.weltera.timer.running.domain.RunningTimeEntryAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The running time entry bar's store, scoped to its fragment; every store call goes to the wrapped store, and the fragment selects what it shows with RunningTimeEntrySelector.
 */
@HiltViewModel
class RunningTimeEntryStoreViewModel @Inject constructor(
    store: Store<RunningTimeEntryState, RunningTimeEntryAction>
) : ViewModel(), Store<RunningTimeEntryState, RunningTimeEntryAction> by store
