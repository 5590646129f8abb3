package com.weltera.common.feature.domain

/**
 * Lets shared code read app status from any feature state that implements this.
 */
interface AppStatusAwareState {
    val appStatusState: AppStatusState
}
