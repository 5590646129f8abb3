/*
 * Assembles StartEditReducer instances from six dependencies: a TimeService, a SyncController and
 * four effect factories for creating tags, archiving projects, updating autocomplete suggestions
 * and duplicating tags into a new workspace. Each dependency comes from its own Provider, stored
 * by the constructor. get() resolves all six on every call and forwards them to newInstance, which
 * always builds a new reducer. The same order of six values runs through the constructor, create,
 * newInstance and the reducer's constructor, so changing one list means changing all of them
 * together.
 */
package com.weltera.timer.startedit.domain;

import app.autocomplete.UpdateAutocompleteSuggestionsEffect;
import com.weltera.common.feature.domain.SyncController;
import time.TimeService;

import app.autocomplete.ArchiveProjectEffect;
import app.autocomplete.CreateTagEffect;
import app.autocomplete.DuplicateTagsFromEditableTimeEntryToNewWorkspace;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartEditReducer_Factory implements Factory<StartEditReducer> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<CreateTagEffect.Factory> createTagEffectFactoryProvider;

  private final Provider<ArchiveProjectEffect.Factory> archiveProjectEffectFactoryProvider;

  /**
   * The four effect-factory providers hand out the Factory objects built by the matching factory
   * classes in this package. Those objects in turn depend on repositories and a
   * DispatcherProvider.
   */
  private final Provider<UpdateAutocompleteSuggestionsEffect.Factory> updateAutocompleteSuggestionsEffectFactoryProvider;

  private final Provider<DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> duplicateTagsToNewWorkspaceFactoryProvider;

  /**
   * The parameter order here must match create and the field assignments below. Swapping two
   * providers of the same type would compile, but it would wire the wrong factory.
   */
  public StartEditReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<CreateTagEffect.Factory> createTagEffectFactoryProvider,
      Provider<ArchiveProjectEffect.Factory> archiveProjectEffectFactoryProvider,
      Provider<UpdateAutocompleteSuggestionsEffect.Factory> updateAutocompleteSuggestionsEffectFactoryProvider,
      Provider<DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> duplicateTagsToNewWorkspaceFactoryProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.createTagEffectFactoryProvider = createTagEffectFactoryProvider;
    this.archiveProjectEffectFactoryProvider = archiveProjectEffectFactoryProvider;
    this.updateAutocompleteSuggestionsEffectFactoryProvider = updateAutocompleteSuggestionsEffectFactoryProvider;
    this.duplicateTagsToNewWorkspaceFactoryProvider = duplicateTagsToNewWorkspaceFactoryProvider;
  }

  @Override
  public StartEditReducer get() {
    // Java evaluates these six provider calls left to right, from the time service through to the
    // duplicate-tags factory. Each call fetches fresh values, and the reducer built from them is
    // always new.
    return newInstance(timeServiceProvider.get(), syncControllerProvider.get(), createTagEffectFactoryProvider.get(), archiveProjectEffectFactoryProvider.get(), updateAutocompleteSuggestionsEffectFactoryProvider.get(), duplicateTagsToNewWorkspaceFactoryProvider.get());
  }

  public static StartEditReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<CreateTagEffect.Factory> createTagEffectFactoryProvider,
      Provider<ArchiveProjectEffect.Factory> archiveProjectEffectFactoryProvider,
      Provider<UpdateAutocompleteSuggestionsEffect.Factory> updateAutocompleteSuggestionsEffectFactoryProvider,
      Provider<DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory> duplicateTagsToNewWorkspaceFactoryProvider) {
    return new StartEditReducer_Factory(timeServiceProvider, syncControllerProvider, createTagEffectFactoryProvider, archiveProjectEffectFactoryProvider, updateAutocompleteSuggestionsEffectFactoryProvider, duplicateTagsToNewWorkspaceFactoryProvider);
  }

  /**
   * The last parameter carries a longer name than its matching field,
   * duplicateTagsToNewWorkspaceFactoryProvider. It is still the sixth value in every list.
   */
  public static StartEditReducer newInstance(TimeService timeService,
      SyncController syncController, CreateTagEffect.Factory createTagEffectFactory,
      ArchiveProjectEffect.Factory archiveProjectEffectFactory,
      UpdateAutocompleteSuggestionsEffect.Factory updateAutocompleteSuggestionsEffectFactory,
      DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory duplicateTagsFromEditableTimeEntryToNewWorkspaceFactory) {
    // The arguments are passed to the StartEditReducer constructor in the same positions they were
    // received.
    return new StartEditReducer(timeService, syncController, createTagEffectFactory, archiveProjectEffectFactory, updateAutocompleteSuggestionsEffectFactory, duplicateTagsFromEditableTimeEntryToNewWorkspaceFactory);
  }
}
