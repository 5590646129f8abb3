/*
 * Builds SavePomodoroInfoEffect objects from a PomodoroInfo known only at call time, plus a
 * repository and a dispatcher provider resolved from stored providers. It does not implement
 * Dagger's Factory, because its get needs that extra argument; SavePomodoroInfoEffect_Factory_Impl
 * wraps it to serve the SavePomodoroInfoEffect.Factory interface.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.komposable.scope.DispatcherProvider;
import app.timeentry2.PomodoroInfo;
import com.weltera.repository.interfaces.PomodoroRepository;

import javax.inject.Provider;

public final class SavePomodoroInfoEffect_Factory
{
    private final Provider<PomodoroRepository> repositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    public SavePomodoroInfoEffect_Factory(Provider<PomodoroRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public SavePomodoroInfoEffect get(PomodoroInfo pomodoroInfo)
    {
        // The pomodoroInfo passes through unchanged. Only the other two arguments come from
        // providers, resolved anew on every call, so each effect gets whatever they return at that
        // moment.
        return newInstance(pomodoroInfo, repositoryProvider.get(), dispatcherProvider.get());
    }

    public static SavePomodoroInfoEffect_Factory create(
            Provider<PomodoroRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        return new SavePomodoroInfoEffect_Factory(repositoryProvider, dispatcherProvider);
    }

    public static SavePomodoroInfoEffect newInstance(PomodoroInfo pomodoroInfo,
                                                     PomodoroRepository repository,
                                                     DispatcherProvider dispatcherProvider)
    {
        return new SavePomodoroInfoEffect(pomodoroInfo, repository, dispatcherProvider);
    }
}
