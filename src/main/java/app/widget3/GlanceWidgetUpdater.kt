package app.widget3

import android.content.Context
import com.weltera.repository.WidgetRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** How the Glance widgets, which Hilt does not inject, reach the app's singletons. */
object GlanceWidgetUpdater {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun repository(): WidgetRepository
    }

    fun from(context: Context): Dependencies =
        EntryPointAccessors.fromApplication(context.applicationContext, Dependencies::class.java)
}
