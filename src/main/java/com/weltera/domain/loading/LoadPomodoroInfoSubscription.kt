/*
 * Emits pomodoro actions wrapped in AppAction.Loading: first a Loading marker, then a Loaded value
 * for each info the repository emits.
 */
package com.weltera.domain.loading

import loadable.Loadable
import app.action.AppAction
import com.weltera.komposable.architecture.Subscription
import app.timeentry2.PomodoroInfo
import com.weltera.repository.interfaces.PomodoroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class LoadPomodoroInfoSubscription(private val pomodoroRepository: PomodoroRepository) : Subscription {
    override fun subscribe(state: Flow<Any?>) =
        pomodoroRepository
            .loadPomodoroInfo()
            .map { LoadingAction.PomodoroInfoLoaded(Loadable.Loaded(it ?: PomodoroInfo.empty())) }
            .onStart { emit(LoadingAction.PomodoroInfoLoaded(Loadable.Loading)) }
            .map(AppAction::Loading)
}
