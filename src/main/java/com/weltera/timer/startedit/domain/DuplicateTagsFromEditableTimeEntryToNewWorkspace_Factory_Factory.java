/*
 * Produces DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory objects from a TagRepository
 * and a DispatcherProvider, each supplied by a Provider kept since construction. get() resolves
 * both on every call and passes them to newInstance, which constructs a new factory each time.
 * create builds this class from providers, and newInstance serves callers that already hold the
 * repository and dispatcher provider.
 */
package com.weltera.timer.startedit.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TagRepository;

import app.autocomplete.DuplicateTagsFromEditableTimeEntryToNewWorkspace;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory implements Factory<DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> {
  /**
   * This provider is called tagsRepositoryProvider here but feeds the parameter named repository
   * in newInstance. Only the position of the argument matters.
   */
  private final Provider<TagRepository> tagsRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory(
      Provider<TagRepository> tagsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory get() {
    return newInstance(tagsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory create(
      Provider<TagRepository> tagsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory(tagsRepositoryProvider, dispatcherProvider);
  }

  public static DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory newInstance(
      TagRepository repository, DispatcherProvider dispatcherProvider) {
    // The repository comes first and the dispatcher provider second, as the nested Factory
    // constructor expects.
    return new DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory(repository, dispatcherProvider);
  }
}
