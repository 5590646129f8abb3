/*
 * Wraps the onboarding entry text so it can be injected by type.
 */
package com.weltera.sync.domain

data class OnboardingTimeEntryDescription(val description: String)
