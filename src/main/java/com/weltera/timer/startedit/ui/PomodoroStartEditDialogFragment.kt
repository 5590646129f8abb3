/*
 * Hilt entry-point dialog fragment for the pomodoro start/edit screen; it only provides its store,
 * taken from a PomodoroStartEditStoreViewModel.
 */
package com.weltera.timer.startedit.ui

import androidx.fragment.app.viewModels
import com.weltera.komposable.architecture.Store
import app.timeentry.TimeEntryEditAction as StartEditAction
import com.weltera.timer.startedit.domain.StartEditState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PomodoroStartEditDialogFragment : Hilt_PomodoroStartEditDialogFragment() {
    /**
     * viewModels ties the store's lifetime to this fragment.
     */
    override val store: Store<StartEditState, StartEditAction> by viewModels<PomodoroStartEditStoreViewModel>()
}
