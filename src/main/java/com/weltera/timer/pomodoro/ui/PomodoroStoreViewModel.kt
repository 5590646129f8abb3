package com.weltera.timer.pomodoro.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.PomodoroAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The pomodoro store, scoped to its fragment; every store call goes to the wrapped store, and the screens select what they show with PomodoroSelector.
 */
@HiltViewModel
class PomodoroStoreViewModel @Inject constructor(
    store: Store<PomodoroState, PomodoroAction>
) : ViewModel(), Store<PomodoroState, PomodoroAction> by store
