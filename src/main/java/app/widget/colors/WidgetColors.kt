/*
 * Supplies the widgets' text colours as resource-backed providers, which resolve per configuration
 * so night colours apply.
 */
package app.widget.colors

import androidx.glance.unit.ColorProvider
import app.R

/**
 * Text colours of the home-screen widgets, read from the colour resources so night resources apply.
 */
fun primaryTextColor(): ColorProvider = ColorProvider(R.color.text_primary)

fun secondaryTextColor(): ColorProvider = ColorProvider(R.color.text_tertiary)
