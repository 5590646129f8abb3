/*
 * Runs every injected AppInitializer once with the same application, in the set's iteration order,
 * so initializers should not depend on each other.
 */
package com.weltera.initializers

import com.weltera.TogglApplication

import javax.inject.Inject

class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>,
) {
    fun initialize(application: TogglApplication) {
        initializers.forEach { initializer -> initializer.initialize(application) }
    }
}
