/*
 * Declares an empty marker interface that has no members.
 */
package com.weltera.onboarding.domain

interface OnboardingDismissingEffectHolder
