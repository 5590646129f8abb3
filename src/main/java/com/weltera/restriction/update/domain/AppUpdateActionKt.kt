/*
 * Gives each action a fixed debug label; adding an action needs a new branch here.
 */
@file:JvmName("AppUpdateActionKt")

package com.weltera.restriction.update.domain

fun AppUpdateAction.formatForDebug(): String = when (this) {
    is AppUpdateAction.AppUpdateInfoReceived -> "App update info received"
    AppUpdateAction.GoToWebsiteTapped -> "Go to website tapped"
}
