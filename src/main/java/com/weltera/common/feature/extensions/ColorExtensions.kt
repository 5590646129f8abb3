/*
 * Turns an HSVColor into an Android color int or an alpha-free #RRGGBB hex string.
 */
package com.weltera.common.feature.extensions

import android.graphics.Color
import domain.values.HSVColor

fun HSVColor.toColor(): Int = Color.HSVToColor(floatArrayOf(360 * hue, saturation, value))
fun HSVColor.toHex(): String = String.format("#%06X", 0xFFFFFF and (toColor()))
