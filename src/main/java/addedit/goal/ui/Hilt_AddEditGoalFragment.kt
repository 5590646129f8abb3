/*
 * Gives the fragment a context and a layout inflater wrapped by FragmentComponentManager, and
 * injects the fragment's fields the first time it attaches. onAttach builds the wrapper before
 * injecting. Flags guard both steps, so a later attach neither rebuilds the wrapper nor injects
 * again. View models default to Hilt's factory around the fragment's own default factory.
 */
package addedit.goal.ui

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base for AddEditGoalFragment: its component comes from the host activity's, and AddEditGoalFragment is injected
 * when it attaches.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_AddEditGoalFragment : Fragment(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun getContext(): Context? {
        // With no fragment context this returns null, unless the fix is disabled. In that case,
        // and whenever a context exists, it returns the cached wrapper, built on first use.
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))

    private fun initializeComponentContext() {
        // The wrapper and the fix flag come from the first context seen and are kept for the
        // fragment's life.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // The flag is set before injecting, so a second attach skips injection even if the
            // first one threw.
            injected = true
            (generatedComponent() as AddEditGoalFragment_GeneratedInjector).injectAddEditGoalFragment(this as AddEditGoalFragment)
        }
    }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
