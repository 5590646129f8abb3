/*
 * Exposes the settings store to the UI as a ViewModel and turns its state stream into a single
 * view-state stream. Each of the five sources combined below reads the same store.state. Three
 * private mapper flows each pull one boolean out of every SettingsState. They are filtered for
 * repeats before being joined with the settings items and the reminder link value.
 */
package com.weltera.settings.ui.main

import androidx.lifecycle.ViewModel
import app.settings.SettingsAction
import app.settings.SettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import mainsettings.MainSettingsViewState
import mapping.toSettingsItems
import reminders.ReminderLinkFlow
import com.weltera.komposable.architecture.Store
import transformers.ActionTransformer
import viewstate.HasViewState

/**
 * All Store members are forwarded to store through delegation; actionTransformer is used only
 * while building viewStateFlow.
 */
class MainSettingsStoreViewModel(private val store: Store<SettingsState, SettingsAction>, actionTransformer: ActionTransformer) :
    ViewModel(),
    HasViewState<MainSettingsViewState>,
    Store<SettingsState, SettingsAction> by store {

    override val initialViewState = MainSettingsViewState(0)

    // Builds the view state from the settings items, the three flags and the reminder link state.
    override val viewStateFlow =
        combine(
            store.state.toSettingsItems(actionTransformer),
            FirstFlagMapper(store.state).distinctUntilChanged(),
            SecondFlagMapper(store.state).distinctUntilChanged(),
            ThirdFlagMapper(store.state).distinctUntilChanged(),
            ReminderLinkFlow(store.state).distinctUntilChanged()
        ) { action, firstFlag, secondFlag, thirdFlag, reminderLinkActionTransformer ->
            MainSettingsViewState(action, firstFlag, secondFlag, thirdFlag, reminderLinkActionTransformer)
        }

    /**
     * Emits preferences.firstFlag for every upstream state, even when it has not changed; the
     * distinctUntilChanged call where it is used drops such repeats. Each collect call starts its
     * own collection of upstream.
     */
    private class FirstFlagMapper(
        private val upstream: Flow<SettingsState>
    ) : Flow<Boolean> {
        /**
         * Forwards in the collecting coroutine, so a slow downstream suspends upstream too.
         */
        private class FirstFlagCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<SettingsState> {
            override suspend fun emit(value: SettingsState) {
                downstream.emit(value.preferences.firstFlag)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(FirstFlagCollector(collector))
        }
    }

    /**
     * Same pattern as FirstFlagMapper, reading preferences.secondFlag.
     */
    private class SecondFlagMapper(
        private val upstream: Flow<SettingsState>
    ) : Flow<Boolean> {
        private class SecondFlagCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<SettingsState> {
            override suspend fun emit(value: SettingsState) {
                downstream.emit(value.preferences.secondFlag)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(SecondFlagCollector(collector))
        }
    }

    /**
     * Same pattern as FirstFlagMapper, reading preferences.thirdFlag.
     */
    private class ThirdFlagMapper(
        private val upstream: Flow<SettingsState>
    ) : Flow<Boolean> {
        private class ThirdFlagCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<SettingsState> {
            override suspend fun emit(value: SettingsState) {
                downstream.emit(value.preferences.thirdFlag)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ThirdFlagCollector(collector))
        }
    }
}
