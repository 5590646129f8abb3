/*
 * Carries plan display data: name, level, expiry text, trial state and two feature lists, each
 * feature flagged as available or not.
 */
package app.settings.model

import com.weltera.models.domain.PlanLevel

data class PlanViewModel(
    val name: String,
    val level: PlanLevel,
    val expiration: String,
    val isOnTrial: Boolean,
    val trialExpirationMessage: String,
    val freeFeatures: List<Feature>,
    val subscriptionFeatures: List<Feature>
) {
    companion object {
        /**
         * Blank placeholder with empty strings and lists, Free level, not on trial.
         */
        val EMPTY = PlanViewModel("", PlanLevel.Free, expiration = "", isOnTrial = false, "", freeFeatures = emptyList(), subscriptionFeatures = emptyList())
    }

    data class Feature(val name: String, val isAvailable: Boolean)
}
