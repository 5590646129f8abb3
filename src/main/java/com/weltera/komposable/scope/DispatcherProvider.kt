package com.weltera.komposable.scope

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds dispatchers for different categories of work.
 */
data class DispatcherProvider(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher,
)
