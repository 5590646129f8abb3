package com.weltera.timer.startedit.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.timer.di.PomodoroStartEditStore
import com.weltera.timer.startedit.domain.StartEditState
import app.timeentry.TimeEntryEditAction as StartEditAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The start/edit dialog's store when opened from the pomodoro screen: a view of the pomodoro store, so its actions reach PomodoroAction.StartEditHandling.
 */
@HiltViewModel
class PomodoroStartEditStoreViewModel @Inject constructor(
    @PomodoroStartEditStore store: Store<StartEditState, StartEditAction>
) : ViewModel(), Store<StartEditState, StartEditAction> by store
