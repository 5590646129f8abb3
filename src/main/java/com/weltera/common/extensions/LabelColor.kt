/*
 * Turns a stored colour string into an ARGB int through Color.parseColor, and falls back to gray
 * on either parse failure.
 */
package com.weltera.common.extensions

import android.content.Context
import android.graphics.Color

/**
 * The color of a project label from its stored hex string ("#06aaf5"); a string that is no valid
 * color gives gray, so a label is always drawn.
 */
@Suppress("UNUSED_PARAMETER")
fun String.toLabelColor(context: Context): Int =
    try {
        Color.parseColor(this)
    } catch (exception: IllegalArgumentException) {
        Color.GRAY
    } catch (exception: IndexOutOfBoundsException) {
        Color.GRAY
    }
