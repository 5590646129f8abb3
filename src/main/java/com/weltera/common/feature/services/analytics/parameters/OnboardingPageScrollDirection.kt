/*
 * Renaming a value changes the text that analytics receive for it.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Which way the welcome pager moved; None when the page stayed the same. Its name is reported
 * with the scroll event.
 */
enum class OnboardingPageScrollDirection {
    Left,
    Right,
    None,
}
