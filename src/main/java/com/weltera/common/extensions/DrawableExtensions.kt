/*
 * Resizes the drawable's bounds so its height equals the given line height, keeping its aspect
 * ratio.
 */
package com.weltera.common.extensions

import android.graphics.drawable.Drawable

fun Drawable.scaleToLineHeight(lineHeight: Int) {
    val drawableHeight = intrinsicHeight
    // For example, a 48x24 drawable with lineHeight 12 gets scale 0.5 and bounds 24x12.
    val scale: Double = lineHeight.toDouble() / drawableHeight.toDouble()
    setBounds(0, 0, (intrinsicWidth * scale).toInt(), (intrinsicHeight * scale).toInt())
}
