package com.weltera.common.feature.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.healthconnect.AndroidPermissionManager
import app.healthconnect.PermissionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped

@Module
object CommonFeatureActivityModule {

    // One per activity: its result launchers can only be registered before the activity starts,
    // so fragments injected later must share the instance made for the activity.
    @ActivityScoped
    @Provides
    fun permissionRequesterService(activity: Activity): PermissionManager {
        // The cast throws ClassCastException if the bound Activity is not an AppCompatActivity, so
        // every host activity must extend it.
        return AndroidPermissionManager(activity as AppCompatActivity, activity.packageName)
    }
}
