/*
 * Turns remote config keys into one FeatureConfig and publishes it through a StateFlow. On
 * construction, configFlow is seeded with whatever values the client already holds. The init block
 * then starts fetchAndActivate with a FetchCallbacks owned by this repository. On success, that
 * callback calls loadFlags again and writes the result into configFlow. Malformed or missing
 * values never throw out of loadFlags; each one falls back to a default instead.
 */
package remoteconfig

import app.destination.Destination
import app.timeentry2.FeatureConfig
import app.timeentry2.NotificationPermissionVariant
import app.timeentry2.OmissionSuggestionPredictorParams
import app.timeentry2.OnboardingVariant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.values.ConfigValueHandler
import timber.log.Timber

class RemoteConfigRepository
constructor(private val remoteConfig: RemoteConfigClient) : ConfigStateProvider {

    // Evaluated before the init block because Kotlin runs initializers in declaration order. It
    // must exist before the fetch listener can write to it. It stays public and mutable because
    // FetchCallbacks assigns to it.
    val configFlow = MutableStateFlow(loadFlags())
    override val state: StateFlow<FeatureConfig> = configFlow.asStateFlow()

    // Reads every key from the client on each call and returns a fresh FeatureConfig. It runs once
    // at construction and again after each successful fetch.
    fun loadFlags(): FeatureConfig {
        val pipEnabled = remoteConfig.getBoolean("pip_enabled")
        val goalsEnabled = remoteConfig.getBoolean("goals_enabled")
        val healthConnectEnabled = remoteConfig.getBoolean("health_connect_enabled")
        val smartNotificationsEnabled =
            remoteConfig.getBoolean("smart_notifications_enabled")
        val omissionSuggestionsEnabled =
            remoteConfig.getBoolean("omission_suggestions_enabled")
        val omissionSuggestionPredictorParams =
            remoteConfig.getString("omission_suggestion_predictor_params").let {
                try {
                    // Invalid JSON throws here and goes to the catch. A missing key takes its own
                    // default. For example, {"maxDaysBack": 14} yields 2, 0.5, 0.25, 0.5, 4 and
                    // 14.
                    val jsonObject = JSONObject(it)
                    OmissionSuggestionPredictorParams(
                        minimalNumOfCases =
                            jsonObject.takeIf { json -> json.has("minimalNumOfCases") }
                                ?.getInt("minimalNumOfCases") ?: 2,
                        minimalConversionConsistency =
                            jsonObject
                                .takeIf { json -> json.has("minimalConversionConsistency") }
                                ?.getDouble("minimalConversionConsistency")
                                ?.toFloat() ?: 0.5f,
                        minimalConversionProbability =
                            jsonObject
                                .takeIf { json -> json.has("minimalConversionProbability") }
                                ?.getDouble("minimalConversionProbability")
                                ?.toFloat() ?: 0.25f,
                        minimalPastSuccessRate =
                            jsonObject
                                .takeIf { json -> json.has("minimalPastSuccessRate") }
                                ?.getDouble("minimalPastSuccessRate")
                                ?.toFloat() ?: 0.5f,
                        minimalNumOfCasesForPastSuccessRate =
                            jsonObject
                                .takeIf { json ->
                                    json.has("minimalNumOfCasesForPastSuccessRate")
                                }
                                ?.getInt("minimalNumOfCasesForPastSuccessRate") ?: 4,
                        maxDaysBack =
                            jsonObject.takeIf { json -> json.has("maxDaysBack") }
                                ?.getLong("maxDaysBack") ?: 30L,
                    )
                } catch (e: Exception) {
                    // A key that is present but of the wrong type also lands here. Every field
                    // then reverts to defaultPredictorParams, including keys that parsed
                    // correctly.
                    Timber.d(e, "Failed to parse omission predictor params, loading defaults")
                    defaultPredictorParams
                }
            }
        // todo refactor to something less stringly typed
        // Any value other than the calendar tab falls back to the timer tab
        val firstTab =
            when (remoteConfig.getString("new_user_first_tab").lowercase()) {
                // The remote value is lowercased before matching, so "Calendar" also selects
                // Destination.Calendar. Adding a branch needs a matching case in firstTabName,
                // which throws for any other destination.
                firstTabName(Destination.Calendar) -> Destination.Calendar
                firstTabName(Destination.Timer2) -> Destination.Timer2
                else -> Destination.Timer2
            }
        val shouldTriggerApiTokenInvalidation =
            remoteConfig.getBoolean("should_trigger_api_token_invalidation")
        val forceIncrementalSync = remoteConfig.getBoolean("force_incremental_sync")
        // Activated value first, then the defaults, else 0.0
        val sentryPerformanceSampleRate =
            remoteConfig.run {
                // getDouble throws JSONException when the key is absent or not numeric. Turning
                // that into null lets the chain move on to the defaults container, as it does when
                // container() returns null.
                entryWrapper.source
                    .container()
                    ?.let { container ->
                        try {
                            container.configs.getDouble("sentry_performance_sample_rate")
                        } catch (e: JSONException) {
                            null
                        }
                    }
                    ?.also {
                        // Runs only when the activated value was found, so a value taken from the
                        // defaults is not logged as activated.
                        entryWrapper.logActivated(
                            "sentry_performance_sample_rate",
                            entryWrapper.source.container(),
                        )
                    }
                    ?: entryWrapper.defaultsSource
                        .container()
                        ?.let { container ->
                            try {
                                container.configs.getDouble("sentry_performance_sample_rate")
                            } catch (e: JSONException) {
                                null
                            }
                        }
                    ?: run {
                        ConfigValueHandler.logValueMissing(
                            "sentry_performance_sample_rate",
                            "Double",
                        )
                        0.0
                    }
            }
        val crashlyticsEnabled = remoteConfig.getBoolean("sentry_enabled")
        val inAppReviewEnabled = remoteConfig.getBoolean("in_app_review_enabled")
        val flexibleUpdateStalenessThreshold =
            remoteConfig.getLong("flexible_update_staleness_threshold")
        val immediateUpdateStalenessThreshold =
            remoteConfig.getLong("immediate_update_staleness_threshold")

        val onboardingTrackerVariantKey = remoteConfig.getString("onboarding_tracker_variant")
        val onboardingTrackerVariant =
            OnboardingVariant.all.firstOrNull {
                onboardingTrackerVariantKey.equals(it.key, ignoreCase = true)
            } ?: OnboardingVariant.None

        val notificationPermissionVariantKey =
            remoteConfig.getString("notification_permission_onboarding_variant")
        val permissionVariant =
            NotificationPermissionVariant.all.firstOrNull {
                notificationPermissionVariantKey.equals(it.key, ignoreCase = true)
            } ?: NotificationPermissionVariant.None

        return FeatureConfig(
            pipEnabled = pipEnabled,
            goalsEnabled = goalsEnabled,
            healthConnectEnabled = healthConnectEnabled,
            smartNotificationsEnabled = smartNotificationsEnabled,
            omissionSuggestionsEnabled = omissionSuggestionsEnabled,
            omissionSuggestionPredictorParams = omissionSuggestionPredictorParams,
            newUserFirstTab = firstTab,
            shouldTriggerApiTokenInvalidation = shouldTriggerApiTokenInvalidation,
            forceIncrementalSync = forceIncrementalSync,
            sentryPerformanceSampleRate = sentryPerformanceSampleRate,
            sentryEnabled = crashlyticsEnabled,
            inAppReviewEnabled = inAppReviewEnabled,
            flexibleUpdateStalenessThreshold = flexibleUpdateStalenessThreshold,
            immediateUpdateStalenessThreshold = immediateUpdateStalenessThreshold,
            notificationPermissionVariant = permissionVariant,
            onboardingTrackerVariant = onboardingTrackerVariant,
        )
    }

    init {
        // Passing this makes the repository the callback owner that onComplete casts back to
        // RemoteConfigRepository.
        remoteConfig.fetchAndActivate().addOnCompleteListener(FetchCallbacks(this))
    }

    companion object {

        /**
         * Maps a destination to the lowercase string compared in loadFlags. Only Calendar and
         * Timer2 are accepted.
         */
        fun firstTabName(destination: Destination) =
            when (destination) {
                Destination.Calendar -> "calendar"
                Destination.Timer2 -> "timer"
                else ->
                    throw IllegalArgumentException(
                        "Route $destination is not supported as a first tab remote config value"
                    )
            }

        /**
         * Uses the same numbers as the per-key fallbacks in loadFlags.
         */
        val defaultPredictorParams =
            OmissionSuggestionPredictorParams(2, 0.5f, 0.25f, 0.5f, 4, 30L)
    }
}
