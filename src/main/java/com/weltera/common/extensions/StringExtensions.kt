/*
 * Capitalizes only the first character of a string.
 */
package com.weltera.common.extensions

import java.util.Locale

/**
 * Upper-cases the first character only ("swipeLeft" becomes "SwipeLeft"); the rest stays as it is.
 * The root locale is used unless the device's default locale is asked for.
 */
fun String.capitalize(useDefaultLocale: Boolean = false): String =
    replaceFirstChar {
        // Uses titlecase, not uppercase, and Locale.ROOT by default; in a Turkish locale, i would
        // become a dotted İ.
        if (it.isLowerCase()) it.titlecase(if (useDefaultLocale) Locale.getDefault() else Locale.ROOT) else it.toString()
    }
