/*
 * Plays short haptic feedback using the richest API the Android version offers. The duration
 * values matter only below Q, where no predefined effects exist.
 */
package com.weltera.common.extensions

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short click: the predefined click effect from Android Q, a one-shot before it.
 */
fun Vibrator.performClickEffect() = performEffect(VibrationEffect.EFFECT_CLICK, durationMillis = 20L)

/**
 * A lighter tick: the predefined tick effect from Android Q, a shorter one-shot before it.
 */
fun Vibrator.performTickEffect() = performEffect(VibrationEffect.EFFECT_TICK, durationMillis = 10L)

private fun Vibrator.performEffect(effectId: Int, durationMillis: Long) {
    // Does nothing on devices without a vibrator.
    if (!hasVibrator()) return
    // Checked from newest to oldest: Q (API 29) and up play the predefined effect, O (API 26)
    // through 28 play a one-shot at default amplitude, and older versions use the plain duration
    // call.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> vibrate(VibrationEffect.createPredefined(effectId))
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
            vibrate(VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        else -> @Suppress("DEPRECATION") vibrate(durationMillis)
    }
}
