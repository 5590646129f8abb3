/*
 * Provides EditTimeEntryEffect.Factory values for Dagger's Factory interface by pairing a
 * TimeEntryRepository with a DispatcherProvider. The providers are captured at construction and
 * queried only inside get(), which forwards the two results to newInstance to build one new
 * EditTimeEntryEffect.Factory per call.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTimeEntryEffect_Factory_Factory implements Factory<EditTimeEntryEffect.Factory>
{
    private final Provider<TimeEntryRepository> repositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    public EditTimeEntryEffect_Factory_Factory(Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public EditTimeEntryEffect.Factory get()
    {
        // Whether successive factories share a repository or dispatcher provider depends only on
        // what those providers return.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static EditTimeEntryEffect_Factory_Factory create(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        return new EditTimeEntryEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
    }

    public static EditTimeEntryEffect.Factory newInstance(TimeEntryRepository repository,
                                                          DispatcherProvider dispatcherProvider)
    {
        // Both arguments go to the EditTimeEntryEffect.Factory constructor unchecked.
        return new EditTimeEntryEffect.Factory(repository, dispatcherProvider);
    }
}
