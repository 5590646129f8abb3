/*
 * Builds AutocompleteReducer objects for Dagger from five providers: a SyncController and four
 * effect factories covering tag creation, project archiving, suggestion updates and tag
 * duplication into a new workspace. The constructor, or create, only stores the providers. get
 * resolves each one and passes the values to newInstance, which calls the reducer constructor with
 * them in a fixed argument order.
 */
package com.weltera.timer.autocomplete.domain;

import com.weltera.common.feature.domain.SyncController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompleteReducer_Factory implements Factory<AutocompleteReducer> {
  /**
   * Providers are held rather than their values, so no dependency is resolved until get runs.
   */
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<com.weltera.timer.autocomplete.domain.CreateTagEffect.Factory> createTagEffectFactoryProvider;

  private final Provider<com.weltera.timer.autocomplete.domain.ArchiveProjectEffect.Factory> archiveProjectEffectFactoryProvider;

  private final Provider<com.weltera.timer.autocomplete.domain.UpdateAutocompleteSuggestionsEffect.Factory> updateAutocompleteSuggestionsEffectFactoryProvider;

  private final Provider<com.weltera.timer.autocomplete.domain.DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> duplicateTagsToNewWorkspaceFactoryProvider;

  public AutocompleteReducer_Factory(Provider<SyncController> syncControllerProvider,
      Provider<com.weltera.timer.autocomplete.domain.CreateTagEffect.Factory> createTagEffectFactoryProvider,
      Provider<com.weltera.timer.autocomplete.domain.ArchiveProjectEffect.Factory> archiveProjectEffectFactoryProvider,
      Provider<com.weltera.timer.autocomplete.domain.UpdateAutocompleteSuggestionsEffect.Factory> updateAutocompleteSuggestionsEffectFactoryProvider,
      Provider<com.weltera.timer.autocomplete.domain.DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> duplicateTagsToNewWorkspaceFactoryProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.createTagEffectFactoryProvider = createTagEffectFactoryProvider;
    this.archiveProjectEffectFactoryProvider = archiveProjectEffectFactoryProvider;
    this.updateAutocompleteSuggestionsEffectFactoryProvider = updateAutocompleteSuggestionsEffectFactoryProvider;
    this.duplicateTagsToNewWorkspaceFactoryProvider = duplicateTagsToNewWorkspaceFactoryProvider;
  }

  @Override
  public AutocompleteReducer get() {
    // All five providers are resolved on each call, so every get returns a new reducer. The
    // argument order here must match newInstance's parameter list, which in turn follows the
    // AutocompleteReducer constructor.
    return newInstance(syncControllerProvider.get(), createTagEffectFactoryProvider.get(), archiveProjectEffectFactoryProvider.get(), updateAutocompleteSuggestionsEffectFactoryProvider.get(), duplicateTagsToNewWorkspaceFactoryProvider.get());
  }

  /**
   * Static entry point that a component uses to wire this factory; it stores the providers and
   * resolves none of them.
   */
  public static AutocompleteReducer_Factory create(Provider<SyncController> syncControllerProvider,
      Provider<com.weltera.timer.autocomplete.domain.CreateTagEffect.Factory> createTagEffectFactoryProvider,
      Provider<com.weltera.timer.autocomplete.domain.ArchiveProjectEffect.Factory> archiveProjectEffectFactoryProvider,
      Provider<com.weltera.timer.autocomplete.domain.UpdateAutocompleteSuggestionsEffect.Factory> updateAutocompleteSuggestionsEffectFactoryProvider,
      Provider<com.weltera.timer.autocomplete.domain.DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> duplicateTagsToNewWorkspaceFactoryProvider) {
    return new AutocompleteReducer_Factory(syncControllerProvider, createTagEffectFactoryProvider, archiveProjectEffectFactoryProvider, updateAutocompleteSuggestionsEffectFactoryProvider, duplicateTagsToNewWorkspaceFactoryProvider);
  }

  /**
   * Lets tests or hand-written wiring build a reducer from dependencies already resolved, skipping
   * providers; no argument is checked for null here.
   */
  public static AutocompleteReducer newInstance(SyncController syncController,
      CreateTagEffect.Factory createTagEffectFactory,
      ArchiveProjectEffect.Factory archiveProjectEffectFactory,
      UpdateAutocompleteSuggestionsEffect.Factory updateAutocompleteSuggestionsEffectFactory,
      DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory duplicateTagsToNewWorkspaceFactory) {
    return new AutocompleteReducer(syncController, createTagEffectFactory, archiveProjectEffectFactory, updateAutocompleteSuggestionsEffectFactory, duplicateTagsToNewWorkspaceFactory);
  }
}
