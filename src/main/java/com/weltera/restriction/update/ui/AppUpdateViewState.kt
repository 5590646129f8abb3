/*
 * Holds the Play update info for the update screen; it may be null.
 */
package com.weltera.restriction.update.ui

import com.google.android.play.core.appupdate.AppUpdateInfo

data class AppUpdateViewState(val appUpdateInfo: AppUpdateInfo?)
