/*
 * execute may suspend; a null result sends no action back to the store.
 */
package com.weltera.komposable.architecture

/**
 * Work that runs later, off the reducer, and may yield one follow-up action to feed back.
 */
interface Effect<out Action> {
    suspend fun execute(): Action?
}
