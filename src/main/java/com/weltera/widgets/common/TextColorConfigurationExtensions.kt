/*
 * Turns a widget's text colour setting into resolved colour ints for each piece of text:
 * description, missing description, duration, project and client. In every role, Light resolves to
 * ui_020, and SystemTheme and Dark resolve to ui. Default picks a different colour per role. The
 * setting is read from a DataStore under a per-widget key as an int and mapped back by ordinal, so
 * the enum's constant order is part of the stored format.
 */
@file:JvmName("TextColorConfigurationKt")

package com.weltera.widgets.common

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.weltera.common.extensions.get
import com.weltera.common.extensions.toLabelColor
import com.weltera.widgets.R

/**
 * Default and SystemTheme share ui here, so a description looks the same in both modes.
 */
fun TextColorConfiguration.colorForDescription(context: Context): Int {
    val colorRes = when (this) {
        TextColorConfiguration.Default, TextColorConfiguration.SystemTheme -> R.color.ui
        TextColorConfiguration.Light -> R.color.ui_020
        TextColorConfiguration.Dark -> R.color.ui
    }
    return ContextCompat.getColor(context, colorRes)
}

fun TextColorConfiguration.colorForNoDescription(context: Context): Int {
    val colorRes = when (this) {
        TextColorConfiguration.Default -> R.color.ui_050
        TextColorConfiguration.SystemTheme -> R.color.ui
        TextColorConfiguration.Light -> R.color.ui_020
        TextColorConfiguration.Dark -> R.color.ui
    }
    return ContextCompat.getColor(context, colorRes)
}

fun TextColorConfiguration.colorForDuration(context: Context): Int {
    val colorRes = when (this) {
        TextColorConfiguration.Default -> R.color.track_brand
        TextColorConfiguration.SystemTheme -> R.color.ui
        TextColorConfiguration.Light -> R.color.ui_020
        TextColorConfiguration.Dark -> R.color.ui
    }
    return ContextCompat.getColor(context, colorRes)
}

/**
 * Only Default uses projectColor, converting it with toLabelColor; the other three cases ignore
 * it.
 */
fun TextColorConfiguration.colorForProject(context: Context, projectColor: String): Int {
    return when (this) {
        TextColorConfiguration.Default -> projectColor.toLabelColor(context)
        TextColorConfiguration.SystemTheme -> ContextCompat.getColor(context, R.color.ui)
        TextColorConfiguration.Light -> ContextCompat.getColor(context, R.color.ui_020)
        TextColorConfiguration.Dark -> ContextCompat.getColor(context, R.color.ui)
    }
}

fun TextColorConfiguration.colorForClient(context: Context): Int {
    val colorRes = when (this) {
        TextColorConfiguration.Default -> R.color.ui_060
        TextColorConfiguration.SystemTheme -> R.color.ui
        TextColorConfiguration.Light -> R.color.ui_020
        TextColorConfiguration.Dark -> R.color.ui
    }
    return ContextCompat.getColor(context, colorRes)
}

/**
 * Reordering or inserting enum constants changes which setting an already stored number reads back
 * as.
 */
fun TextColorConfiguration.toInt() = this.ordinal

/**
 * 0 is passed with the key; 0 is Default's ordinal.
 */
suspend fun DataStore<Preferences>.getTextColorConfiguration(widgetKey: Preferences.Key<Int>) =
    get(widgetKey, 0).toTextColorConfiguration()

/**
 * An unmatched number falls back to Default. For example, 2 gives Light and 7 gives Default.
 */
private fun Int.toTextColorConfiguration() =
    TextColorConfiguration.values().find { it.toInt() == this } ?: TextColorConfiguration.Default
