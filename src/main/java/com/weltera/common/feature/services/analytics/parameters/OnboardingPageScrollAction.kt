package com.weltera.common.feature.services.analytics.parameters

/**
 * A parameter of an analytics event, sent as its name. No caller names a value yet.
 */
enum class OnboardingPageScrollAction
