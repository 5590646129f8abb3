package com.weltera.calendar.di

import app.calendar.CalendarState
import app.calendar.UiAction
import app.calendar.action.CalendarAction
import calendar.connect.TorveRioAction
import calendar2.ContextualAction
import calendar2.ContextualMenuState
import calendar.connect.TorveRioState
import com.weltera.komposable.architecture.Store
import dagger.Module
import dagger.Provides

/**
 * Dagger module that derives each calendar screen's store from the one calendar store, so every
 * calendar screen reads and writes the same CalendarState instead of keeping its own copy.
 */
@Module
object CalendarViewModelModule {
    /**
     * The calendar day screen reads the whole calendar state; each CalendarAction is wrapped as
     * UiAction.CalendarDay before it reaches the calendar store.
     */
    @Provides
    @JvmName("calendarDayStore\$calendar_release")
    internal fun calendarDayStore(store: Store<CalendarState, UiAction>): Store<CalendarState, CalendarAction> =
        store.view({ it }, UiAction::CalendarDay)

    /**
     * The connect-calendars state only exists once the user is loaded, so this is an optional
     * view: calendar states that map to no TorveRioState are skipped.
     */
    @Provides
    @JvmName("torveRioStore\$calendar_release")
    internal fun torveRioStore(store: Store<CalendarState, UiAction>): Store<TorveRioState, TorveRioAction> =
        store.optionalView(TorveRioState.StateFactory::create, UiAction::TorveRio)

    /**
     * The contextual menu exists only while exactly one item is selected, so this is an optional
     * view: calendar states that map to no ContextualMenuState are skipped. Menu actions are wrapped
     * as UiAction.ContextualMenu.
     */
    @Provides
    @JvmName("contextualMenuStore\$calendar_release")
    internal fun contextualMenuStore(store: Store<CalendarState, UiAction>): Store<ContextualMenuState, ContextualAction> =
        store.optionalView(ContextualMenuState.Factory::fromCalendarState, UiAction::ContextualMenu)
}
