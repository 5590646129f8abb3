/*
 * Each new kind of suggestion needs its own value here before it can be reported.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Which kind of suggestion a started time entry came from; reported by name.
 */
enum class SuggestionProviderType {
    Calendar,
    MostUsed,
}
