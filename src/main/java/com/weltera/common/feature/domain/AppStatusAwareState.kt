/*
 * Marks a state type as carrying an app status value.
 */
package com.weltera.common.feature.domain

import app.effects2.AppStatusState

interface AppStatusAwareState {
    /**
     * Typed as the explicitly imported app.effects2 class, which shadows this package's
     * AppStatusState.
     */
    val appStatusState: AppStatusState
}
