/*
 * Sends analytics for two actions, a low memory warning and a deep link, with the link's URI
 * tracked as its string. Every other action produces no effect.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.common.feature.services.analytics.Event
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import javax.inject.Inject
import time.TimeService

/**
 * Turns app-wide actions into analytics events. The state is never changed; each event is sent
 * from an effect, so tracking runs after the reducers and sends no action back.
 */
class AnalyticsReducer @Inject constructor(
    val analyticsService: AnalyticsService,
    private val timeService: TimeService
) : Reducer<AppState, AppAction> {
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> =
        when (action) {
            AppAction.LowMemoryWarningReceived -> track(Event.receivedLowMemoryWarning())
            is AppAction.DeepLink -> track(Event.deepLink(action.uri.toString()))
            else -> noEffect()
        }

    /**
     * Wraps a single event in one effect, so the service call happens when the effect is executed,
     * not during reduce.
     */
    private fun track(event: Event): List<Effect<AppAction>> =
        effectOf(object : Effect<AppAction> {
            // Returns null so that the effect dispatches no follow-up action.
            override suspend fun execute(): AppAction? {
                analyticsService.track(event)
                return null
            }
        })
}
