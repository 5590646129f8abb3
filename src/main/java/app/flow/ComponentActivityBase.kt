/*
 * Base activity that lazily creates one ActivityComponentManager, exposes its generated component
 * and routes default ViewModel creation through Hilt's activity factory. It registers an
 * InjectingContextListener at construction, before any context exists. In onCreate it keeps the
 * manager's SavedStateHandleHolder and fills in creation extras when the holder is invalid. In
 * onDestroy it clears the holder.
 */
package app.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

abstract class InjectedActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
  @Volatile
  @JvmField
  var activityComponentManager: ActivityComponentManager? = null
  @JvmField
  var savedStateHandleHolder: SavedStateHandleHolder? = null
  @JvmField
  val componentManagerLock = Any()
  @JvmField
  var injected = false

  init {
    addOnContextAvailableListener(InjectingContextListener(this))
  }

  override fun generatedComponent(): Any {
    return componentManager().generatedComponent()
  }

  override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only an application that is itself a component manager yields a holder. Otherwise
    // savedStateHandleHolder stays null and the clear in onDestroy is skipped.
    if (application is GeneratedComponentManager<*>) {
      val holder = componentManager().savedStateHandleHolder
      savedStateHandleHolder = holder
      if (holder.isInvalid) {
        holder.setExtras(defaultViewModelCreationExtras)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    savedStateHandleHolder?.clear()
  }

  fun componentManager(): ActivityComponentManager {
    if (activityComponentManager == null) {
      synchronized(componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = ActivityComponentManager(this)
        }
      }
    }
    return activityComponentManager!!
  }
}
