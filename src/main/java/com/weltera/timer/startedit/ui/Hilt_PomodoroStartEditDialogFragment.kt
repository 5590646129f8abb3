/*
 * Replaces the inherited inject, which the parent's onAttach calls, so this fragment's members are
 * filled through the pomodoro injector method rather than the start-edit one.
 */
package com.weltera.timer.startedit.ui

/**
 * Hilt's base for PomodoroStartEditDialogFragment. PomodoroStartEditDialogFragment extends
 * StartEditDialogFragment, another entry point, so its base extends StartEditDialogFragment and only
 * replaces the injection: the component, the context wrapper and the view model factory come from
 * Hilt_StartEditDialogFragment.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_PomodoroStartEditDialogFragment : StartEditDialogFragment() {
    /**
     * This class keeps its own flag because the parent's is private; after the first attach, later
     * attaches skip injection.
     */
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PomodoroStartEditDialogFragment_GeneratedInjector).injectPomodoroStartEditDialogFragment(this as PomodoroStartEditDialogFragment)
        }
    }
}
