/*
 * Emits, for each preferences snapshot, whether the given onboarding hint was seen by the current
 * user.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences

import com.weltera.models.domain.OnboardingHint
import app.timeentry2.User

import kotlinx.coroutines.flow.FlowCollector

internal class WasHintSeenCollector(
    private val collector: FlowCollector<Boolean>,
    private val storage: DataStoreOnboardingStorage,
    private val hint: OnboardingHint,
    private val userIdProvider: suspend () -> User.UserServerId
) : FlowCollector<Preferences> {
    /**
     * The key is built from the hint and a freshly fetched user id. A missing entry is reported as
     * false, meaning not seen.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[storage.toPrefKey(hint, userIdProvider())] ?: false)
}
