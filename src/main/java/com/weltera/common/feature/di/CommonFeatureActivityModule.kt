package com.weltera.common.feature.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.weltera.common.services.permissions.PermissionRequesterService
import com.weltera.common.services.permissions.RuntimePermissionRequesterService
import dagger.Module
import dagger.Provides

@Module
object CommonFeatureActivityModule {

    @Provides
    fun permissionRequesterService(activity: Activity): PermissionRequesterService {
        // The cast throws ClassCastException if the bound Activity is not an AppCompatActivity, so
        // every host activity must extend it.
        return RuntimePermissionRequesterService(activity as AppCompatActivity)
    }
}
