/*
 * Supplies TimeEntryReducer instances through Dagger's Factory interface from nine providers. The
 * constructor and the static create only store the providers. Each get() resolves all nine in
 * declaration order and passes them to newInstance, which calls the TimeEntryReducer constructor
 * positionally. The reducer receives one ready StopTimeEntryEffect but factories for the create,
 * edit, start, delete, count-usage and pomodoro-saving effects. Adding or removing a dependency
 * means changing the field, the constructor, create, get and newInstance together.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.common.feature.domain.SyncController;
import app.timeentry3.TimeEntryAction;
import com.weltera.common.feature.rating.CountUsageEffect;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeEntryReducer_Factory implements Factory<TimeEntryReducer>
{

    private final Provider<TimeService> timeServiceProvider;

    private final Provider<SyncController> syncControllerProvider;

    /**
     * This is the only effect dependency supplied as a built instance rather than a factory, so
     * each reducer receives a single StopTimeEntryEffect object.
     */
    private final Provider<StopTimeEntryEffect> stopTimeEntryEffectProvider;

    private final Provider<EditTimeEntryEffect.Factory> editTimeEntryEffectFactoryProvider;

    private final Provider<StartTimeEntryEffect.Factory> startTimeEntryEffectFactoryProvider;

    private final Provider<DeleteTimeEntryEffect.Factory> deleteTimeEntryEffectFactoryProvider;

    private final Provider<CreateTimeEntryEffect.Factory> createTimeEntryEffectFactoryProvider;

    /**
     * Despite its name, this provider yields a CountUsageEffect.Factory parameterised on
     * TimeEntryAction, not an effect.
     */
    private final Provider<CountUsageEffect.Factory<TimeEntryAction>> countUsageEffectProvider;

    /**
     * SavePomodoroInfoEffect_Factory_Impl.create returns a Provider of exactly this type.
     */
    private final Provider<SavePomodoroInfoEffect.Factory> savePomodoroInfoEffectFactoryProvider;

    /**
     * The providers are stored without being called, so building this factory creates none of the
     * nine dependencies.
     */
    public TimeEntryReducer_Factory(Provider<TimeService> timeServiceProvider,
            Provider<SyncController> syncControllerProvider,
            Provider<StopTimeEntryEffect> stopTimeEntryEffectProvider,
            Provider<EditTimeEntryEffect.Factory> editTimeEntryEffectFactoryProvider,
            Provider<StartTimeEntryEffect.Factory> startTimeEntryEffectFactoryProvider,
            Provider<DeleteTimeEntryEffect.Factory> deleteTimeEntryEffectFactoryProvider,
            Provider<CreateTimeEntryEffect.Factory> createTimeEntryEffectFactoryProvider,
            Provider<CountUsageEffect.Factory<TimeEntryAction>> countUsageEffectProvider,
            Provider<SavePomodoroInfoEffect.Factory> savePomodoroInfoEffectFactoryProvider)
    {
        this.timeServiceProvider = timeServiceProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.stopTimeEntryEffectProvider = stopTimeEntryEffectProvider;
        this.editTimeEntryEffectFactoryProvider = editTimeEntryEffectFactoryProvider;
        this.startTimeEntryEffectFactoryProvider = startTimeEntryEffectFactoryProvider;
        this.deleteTimeEntryEffectFactoryProvider = deleteTimeEntryEffectFactoryProvider;
        this.createTimeEntryEffectFactoryProvider = createTimeEntryEffectFactoryProvider;
        this.countUsageEffectProvider = countUsageEffectProvider;
        this.savePomodoroInfoEffectFactoryProvider = savePomodoroInfoEffectFactoryProvider;
    }

    @Override
    public TimeEntryReducer get()
    {
        // All nine providers are called on every get. A reducer shares a dependency with another
        // reducer only if that provider itself returns a shared object. A provider that throws
        // aborts construction before the reducer exists.
        return newInstance(timeServiceProvider.get(), syncControllerProvider.get(), stopTimeEntryEffectProvider.get(), editTimeEntryEffectFactoryProvider.get(), startTimeEntryEffectFactoryProvider.get(), deleteTimeEntryEffectFactoryProvider.get(), createTimeEntryEffectFactoryProvider.get(), countUsageEffectProvider.get(), savePomodoroInfoEffectFactoryProvider.get());
    }

    public static TimeEntryReducer_Factory create(Provider<TimeService> timeServiceProvider,
            Provider<SyncController> syncControllerProvider,
            Provider<StopTimeEntryEffect> stopTimeEntryEffectProvider,
            Provider<EditTimeEntryEffect.Factory> editTimeEntryEffectFactoryProvider,
            Provider<StartTimeEntryEffect.Factory> startTimeEntryEffectFactoryProvider,
            Provider<DeleteTimeEntryEffect.Factory> deleteTimeEntryEffectFactoryProvider,
            Provider<CreateTimeEntryEffect.Factory> createTimeEntryEffectFactoryProvider,
            Provider<CountUsageEffect.Factory<TimeEntryAction>> countUsageEffectProvider,
            Provider<SavePomodoroInfoEffect.Factory> savePomodoroInfoEffectFactoryProvider)
    {
        return new TimeEntryReducer_Factory(timeServiceProvider, syncControllerProvider, stopTimeEntryEffectProvider, editTimeEntryEffectFactoryProvider, startTimeEntryEffectFactoryProvider, deleteTimeEntryEffectFactoryProvider, createTimeEntryEffectFactoryProvider, countUsageEffectProvider, savePomodoroInfoEffectFactoryProvider);
    }

    /**
     * Builds a reducer straight from nine ready dependencies, with no providers involved.
     */
    public static TimeEntryReducer newInstance(TimeService timeService,
                                               SyncController syncController,
                                               StopTimeEntryEffect stopTimeEntryEffect,
                                               EditTimeEntryEffect.Factory editTimeEntryEffectFactory,
                                               StartTimeEntryEffect.Factory startTimeEntryEffectFactory,
                                               DeleteTimeEntryEffect.Factory deleteTimeEntryEffectFactory,
                                               CreateTimeEntryEffect.Factory createTimeEntryEffectFactory,
                                               CountUsageEffect.Factory<TimeEntryAction> countUsageEffect,
                                               SavePomodoroInfoEffect.Factory savePomodoroInfoEffectFactory)
    {
        return new TimeEntryReducer(timeService, syncController, stopTimeEntryEffect, editTimeEntryEffectFactory, startTimeEntryEffectFactory, deleteTimeEntryEffectFactory, createTimeEntryEffectFactory, countUsageEffect, savePomodoroInfoEffectFactory);
    }
}
