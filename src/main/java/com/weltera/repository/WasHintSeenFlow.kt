/*
 * Boolean flow saying whether one onboarding hint was seen. On collect, it feeds the preferences
 * flow into a new WasHintSeenCollector that resolves the per-user hint key for every snapshot.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences

import com.weltera.models.domain.OnboardingHint
import app.timeentry2.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WasHintSeenFlow(
    private val flow: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val hint: OnboardingHint,
    private val userIdProvider: suspend () -> User.UserServerId
) : Flow<Boolean> {
    /**
     * Each collection starts its own upstream subscription and lasts as long as the preferences
     * flow does.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(
            WasHintSeenCollector(
                collector = collector,
                storage = storage,
                hint = hint,
                userIdProvider = userIdProvider
            )
        )
}
