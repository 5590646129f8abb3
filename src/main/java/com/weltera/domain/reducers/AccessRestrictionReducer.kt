/*
 * Wraps the app reducer so that it gates actions on the access restriction. The restriction is
 * stored first, from either of two actions. The gate then checks the state just written. So the
 * action that sets a restriction is itself gated by it, while the action that sets NoRestrictions
 * passes through.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import app.effects2.Restriction
import com.weltera.architecture.asActionSequence
import com.weltera.architecture.extensions.HigherOrderReducer
import com.weltera.common.feature.domain.NonRestrictableAction
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.domain.mappings.toRestriction
import com.weltera.komposable.extensions.noEffect

/**
 * Records the current access restriction and, while one is in force, hands on to the inner
 * reducer only the actions marked [NonRestrictableAction] (at any level of wrapping).
 */
class AccessRestrictionReducer(
    override val innerReducer: Reducer<AppState, AppAction>
) : HigherOrderReducer<AppState, AppAction> {
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> {
        if (action is AppAction.AccessRestricted) {
            state.mutate { copy(accessRestrictions = action.restrictions) }
        }
        // The loading subscription reports the restriction checks (required update, workspace
        // error, rejected token) in the features' type.
        if (action is AppAction.AccessRestrictionUpdated) {
            // toRestriction converts the features' restriction type into the app's Restriction
            // before it is stored.
            state.mutate { copy(accessRestrictions = action.accessRestrictions.toRestriction()) }
        }
        val restricted = state().accessRestrictions != Restriction.NoRestrictions
        // asActionSequence lets a NonRestrictableAction count even when it is nested inside
        // wrapper actions. A blocked action returns no effects and never reaches the inner
        // reducer, but a restriction update made above is kept.
        if (restricted && action.asActionSequence().none { it is NonRestrictableAction }) {
            return noEffect()
        }
        return innerReducer.reduce(state, action)
    }
}
