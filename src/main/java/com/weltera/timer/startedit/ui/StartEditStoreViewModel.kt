package com.weltera.timer.startedit.ui

import time.TimeService

import editing.StartEditReducer
import editing.StartEditStoreEnvironment

import startedit.StartEditAction
import startedit.StartEditState

import editingui.BaseStartEditStoreViewModel

import com.weltera.komposable.architecture.Store

/**
 * Same constructor and base as the Pomodoro variant, so both screens share one start-edit
 * implementation.
 */
class StartEditStoreViewModel(
    store: Store<StartEditState, StartEditAction>,
    environment: StartEditStoreEnvironment,
    reducer: StartEditReducer,
    timeService: TimeService
) : BaseStartEditStoreViewModel(store, environment, reducer, timeService)
