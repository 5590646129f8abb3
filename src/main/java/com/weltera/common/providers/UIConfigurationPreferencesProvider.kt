/*
 * Reports whether haptic feedback is enabled for UI interactions.
 */
package com.weltera.common.providers

interface UIConfigurationPreferencesProvider {
    fun isHapticFeedbackEnabled(): Boolean
}
