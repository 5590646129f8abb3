/*
 * Supplies DeleteTimeEntryEffect.Factory objects through Dagger's Factory interface. Construction,
 * whether direct or through the static create, only keeps the repository and dispatcher-provider
 * providers. Each get() asks both for a value, repository first, and passes them to newInstance,
 * which returns a fresh DeleteTimeEntryEffect.Factory.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTimeEntryEffect_Factory_Factory implements Factory<DeleteTimeEntryEffect.Factory>
{
    private final Provider<TimeEntryRepository> repositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    public DeleteTimeEntryEffect_Factory_Factory(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DeleteTimeEntryEffect.Factory get()
    {
        // Nothing is cached here: two get() calls give two distinct factories, and a null provider
        // surfaces as a NullPointerException at this point.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static DeleteTimeEntryEffect_Factory_Factory create(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        return new DeleteTimeEntryEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
    }

    public static DeleteTimeEntryEffect.Factory newInstance(TimeEntryRepository repository,
                                                            DispatcherProvider dispatcherProvider)
    {
        // Usable without providers when both dependencies are already at hand.
        return new DeleteTimeEntryEffect.Factory(repository, dispatcherProvider);
    }
}
