/*
 * Each method asks the system for the grant at the moment it is called and keeps nothing, so a
 * change made in system settings shows on the next call. A check passes only when
 * checkSelfPermission returns PERMISSION_GRANTED, so a denied permission and one never requested
 * both give false.
 */
package com.weltera.common.services.permissions

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.healthconnect.PermissionStatus

/**
 * Reads the app's permission grants from a context, without prompting the user; usable outside an
 * activity (workers, receivers, services).
 */
class PermissionCheckerService(private val context: Context) : PermissionStatus {

    /**
     * Calendar access is judged on READ_CALENDAR alone; WRITE_CALENDAR is not consulted.
     */
    override fun hasCalendarPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    override fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * POST_NOTIFICATIONS only exists from Tiramisu; earlier versions count as granted.
     */
    override fun hasNotificationPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

    /**
     * Exact alarms need no grant before Android S; without an alarm manager none can be scheduled.
     */
    override fun canScheduleExactAlarms(): Boolean {
        // getSystemService gives null when the service is unavailable, and the elvis return turns
        // that into false before any version check.
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) alarmManager.canScheduleExactAlarms() else true
    }
}
