/*
 * Keeps the rating outcome and the moment it was chosen as two preference entries, and removes
 * both on clear. The same preference stream is exposed through two wrappers, each given this
 * storage.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.startedit.ConfirmationPolicy
import app.sync.api.RatingStorage
import app.util.DataStoreKeys
import app.util.DataStoreWriter
import onboarding.HintFlowOperator
import rating.view.RatingInteraction
import rating.view.RatingPromptMode
import rating.view.RatingViewConfiguration
import time.TimeService

/**
 * A simple implementation of [RatingStorage] storing the outcome (if any) in a data store.
 */
class DataStoreUserRatingStorage(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService
) : RatingStorage {
    /** Key to store which choice the user selected. */
    val outcomeKey = DataStoreKeys.stringKey("outcome")

    /** Key to store when the user made the choice. */
    val outcomeTimeKey = DataStoreKeys.longKey("outcomeTime")

    override suspend fun clear() {
        // Both keys are removed inside one edit transaction, so an observer never sees one entry
        // cleared without the other.
        dataStore.edit { settings ->
            settings.remove(outcomeKey)
            settings.remove(outcomeTimeKey)
        }
    }

    override fun getStopPolicy(): ConfirmationPolicy {
        // A new policy is built from fixed values on every call, so it never depends on what is
        // stored.
        return ConfirmationPolicy(
            1,
            RatingViewConfiguration(5, RatingPromptMode.Stop)
        )
    }

    override fun observe(): HintFlowOperator {
        // This wrapper and the one from observeOutcomes read the same data stream and this
        // storage. They differ only in the integer passed, 1 here and 0 there.
        return HintFlowOperator(dataStore.data, 1, this)
    }

    override suspend fun registerStepOutcome(outcome: RatingInteraction) {
        // The outcome is stored by its enum constant name and the time as epoch seconds from the
        // time service. The outcome is written before the time.
        DataStoreWriter.set(dataStore, outcomeKey, outcome.name)
        DataStoreWriter.set(dataStore, outcomeTimeKey, timeService.nowDateTime().toEpochSecond())
    }

    override fun observeOutcomes(): DerivedState {
        return DerivedState(dataStore.data, 0, this)
    }
}
