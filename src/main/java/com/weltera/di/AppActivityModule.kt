/*
 * Hands the injected Activity out as a KeyboardVisibilityProvider by casting it, so the Activity
 * must implement that interface.
 */
package com.weltera.di

import android.app.Activity
import com.weltera.common.providers.KeyboardVisibilityProvider
import dagger.Module
import dagger.Provides

@Module
object AppActivityModule {
    @Provides
    fun keyboardVisibilityProvider(activity: Activity) = activity as KeyboardVisibilityProvider
}
