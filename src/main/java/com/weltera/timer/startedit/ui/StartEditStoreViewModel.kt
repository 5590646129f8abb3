package com.weltera.timer.startedit.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.timer.startedit.domain.StartEditState
import app.timeentry.TimeEntryEditAction as StartEditAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The start/edit dialog's store, a view of the timer store; every store call goes to the wrapped store.
 */
@HiltViewModel
class StartEditStoreViewModel @Inject constructor(
    store: Store<StartEditState, StartEditAction>
) : ViewModel(), Store<StartEditState, StartEditAction> by store
