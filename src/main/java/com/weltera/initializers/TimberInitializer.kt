/*
 * Plants every injected Timber tree into the global logger at startup, so that later log calls
 * reach each of those trees.
 */
package com.weltera.initializers

import com.weltera.TogglApplication

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class TimberInitializer @Inject constructor(
    val logTrees: @JvmSuppressWildcards Set<Timber.Tree>,
) : AppInitializer {

    override fun initialize(togglApplication: TogglApplication) {
        logTrees.forEach { tree -> Timber.plant(tree) }
    }
}
