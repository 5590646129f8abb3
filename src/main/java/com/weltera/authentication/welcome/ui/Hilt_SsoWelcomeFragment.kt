/*
 * Replaces only the injection of Hilt_WelcomeFragment. Because inject() is overridden, the
 * parent's onAttach runs this version, so SsoWelcomeFragment is injected through its own injector,
 * once per instance.
 */
package com.weltera.authentication.welcome.ui

/**
 * Hilt's base for SsoWelcomeFragment. SsoWelcomeFragment extends WelcomeFragment, another entry
 * point, so its base extends WelcomeFragment and only replaces the injection: the component, the
 * context wrapper and the view model factory come from Hilt_WelcomeFragment.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_SsoWelcomeFragment : WelcomeFragment() {
    /**
     * Separate from the parent's private flag, which this override never reads or sets.
     */
    private var injected = false

    /**
     * The component comes from the parent's component manager and must implement
     * SsoWelcomeFragment_GeneratedInjector for the cast to hold.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SsoWelcomeFragment_GeneratedInjector).injectSsoWelcomeFragment(this as SsoWelcomeFragment)
        }
    }
}
