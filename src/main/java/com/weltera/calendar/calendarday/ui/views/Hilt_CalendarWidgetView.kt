/*
 * Attaches a dependency-injection component to a custom View and injects the concrete
 * CalendarWidgetView exactly once, from the constructor. The component manager is created on the
 * first request and then reused. inject() casts the component to
 * CalendarWidgetView_GeneratedInjector and passes this view to it, so injected fields are set
 * before any init block of the subclass runs.
 */
package com.weltera.calendar.calendarday.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base for CalendarWidgetView: its component comes from the host activity's (the view takes
 * no fragment bindings), and CalendarWidgetView is injected as it is constructed.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class Hilt_CalendarWidgetView(context: Context, attrs: AttributeSet?) : View(context, attrs),
    GeneratedComponentManagerHolder {
    private var componentManager: ViewComponentManager? = null
    /**
     * Stays true after the first call, so calling inject() again does nothing.
     */
    private var injected = false

    init {
        inject()
    }

    override fun componentManager(): ViewComponentManager {
        if (componentManager == null) {
            componentManager = createComponentManager()
        }
        return componentManager!!
    }

    /**
     * The false argument means no fragment bindings are looked for.
     */
    protected open fun createComponentManager(): ViewComponentManager = ViewComponentManager(this, false)

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as CalendarWidgetView_GeneratedInjector).injectCalendarWidgetView(this as CalendarWidgetView)
        }
    }
}
