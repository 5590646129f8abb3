package com.weltera.timer.startedit.ui

import time.TimeService

import editing.StartEditReducer
import editing.StartEditStoreEnvironment

import startedit.StartEditAction
import startedit.StartEditState

import editingui.BaseStartEditStoreViewModel

import com.weltera.komposable.architecture.Store

/**
 * Adds nothing to the base class; all behaviour comes from BaseStartEditStoreViewModel with the
 * same four dependencies.
 */
class PomodoroStartEditStoreViewModel(
    store: Store<StartEditState, StartEditAction>,
    environment: StartEditStoreEnvironment,
    reducer: StartEditReducer,
    timeService: TimeService
) : BaseStartEditStoreViewModel(store, environment, reducer, timeService)
