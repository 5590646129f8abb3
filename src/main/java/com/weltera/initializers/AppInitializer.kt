/*
 * Contract for one-time startup work run against the application.
 */
package com.weltera.initializers

import com.weltera.TogglApplication

interface AppInitializer {
    fun initialize(togglApplication: TogglApplication)
}
