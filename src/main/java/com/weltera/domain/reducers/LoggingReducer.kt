/*
 * Wraps the app reducer so that each action is logged at debug level through Timber before it is
 * reduced. The log tag carries the app version name.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import com.weltera.architecture.asActionSequence
import com.weltera.architecture.extensions.HigherOrderReducer
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import timber.log.Timber

/**
 * Logs every action, then hands the same state and action to the wrapped reducer unchanged.
 * Only the names of the action and of the actions it wraps are logged, never their contents.
 */
class LoggingReducer(
    override val innerReducer: Reducer<AppState, AppAction>,
    private val appVersionName: String
) : HigherOrderReducer<AppState, AppAction> {
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> {
        // Each level of wrapping adds its class's simple name. For example, a feature action
        // inside an app action gives two names joined as "Outer > Inner".
        val message = action.asActionSequence().joinToString(" > ") { it::class.java.simpleName }
        Timber.tag("LoggingReducer($appVersionName)").d(message)
        return innerReducer.reduce(state, action)
    }
}
