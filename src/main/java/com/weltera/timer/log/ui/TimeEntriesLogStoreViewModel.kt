package com.weltera.timer.log.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import timelog.TimeEntriesLogState
import com.weltera.timer.log.domain.TimeEntriesLogAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The time entries log's store, scoped to its fragment; every store call goes to the wrapped store, and the page selects the log's rows with TimeEntriesLogSelector.
 */
@HiltViewModel
class TimeEntriesLogStoreViewModel @Inject constructor(
    store: Store<TimeEntriesLogState, TimeEntriesLogAction>
) : ViewModel(), Store<TimeEntriesLogState, TimeEntriesLogAction> by store
