/*
 * Supplies DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory objects for Dagger. get
 * resolves the stored TagRepository and DispatcherProvider providers and passes them to the
 * Factory constructor through newInstance. It asks for the same TagRepository type as the tag
 * creation effect factory, so both draw on whatever binding the graph holds for that type.
 */
package com.weltera.timer.autocomplete.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory implements Factory<DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> {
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
    // Each call yields a new Factory. The repository is passed first and the dispatcher provider
    // second, matching the constructor's parameter order.
    return newInstance(tagsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory create(
      Provider<TagRepository> tagsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DuplicateTagsFromEditableTimeEntryToNewWorkspace_Factory_Factory(tagsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the Factory directly from resolved values, without going through providers.
   */
  public static DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory newInstance(TagRepository tagsRepository,
      DispatcherProvider dispatcherProvider) {
    return new DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory(tagsRepository, dispatcherProvider);
  }
}
