/*
 * Meets Hilt's component-holder contract by hand. componentManager builds the component by
 * reflection, generatedComponent hands it out, and onCreate uses it to inject the application
 * before the rest of startup runs.
 */
package base

import android.app.Application
import com.weltera.TogglApplication
import com.weltera.TogglApplication_GeneratedInjector
import com.weltera.komposable.scope.StoreScopeProvider
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The application's base class: it owns the app's singleton component, injects the application
 * before its onCreate runs, and is itself the scope that lives as long as the process, which the
 * stores and the initializers launch in.
 *
 * The component is Dagger's implementation of TogglApplication_HiltComponents.SingletonC, which
 * the build generates after this class is compiled, so it is found by its name.
 */
abstract class AppLifecycleDelegate : Application(), GeneratedComponentManagerHolder, StoreScopeProvider, CoroutineScope {

    /**
     * With SupervisorJob, a failed child coroutine fails alone instead of cancelling the app-wide
     * scope. No dispatcher is set, so a launch that names none runs on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob()

    override val storeScope: CoroutineScope get() = this

    /**
     * The manager runs this block once, when the component is first requested, not when the
     * application is constructed. Each step is a reflective call: builder, then
     * applicationContextModule, then build. A renamed class or method fails only at runtime, with
     * a reflection exception.
     */
    private val componentManager = ApplicationComponentManager {
        val component = Class.forName("com.weltera.DaggerTogglApplication_HiltComponents_SingletonC")
        val builder = component.getMethod("builder").invoke(null)
        builder.javaClass.getMethod("applicationContextModule", ApplicationContextModule::class.java)
            .invoke(builder, ApplicationContextModule(this))
        builder.javaClass.getMethod("build").invoke(builder)
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection comes before super.onCreate so injected fields are set before the base classes'
     * startup code runs. The cast succeeds only if this object is the concrete application class
     * the injector expects.
     */
    override fun onCreate() {
        (generatedComponent() as TogglApplication_GeneratedInjector).injectTogglApplication(this as TogglApplication)
        super.onCreate()
    }
}
