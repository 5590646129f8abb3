/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.weltera.onboarding.domain

interface OnboardingRouteVisitEffectHolder
