/*
 * Fills the injectable fields of a CreateFavoriteDialogFragment from three providers.
 * injectMembers() first sets the keyboard visibility provider through the injector of
 * TogglBottomSheetDialogFragment. It then sets the fragment's own project tag chip selector and
 * autocomplete suggestions selector through the two static helpers below. Those helpers assign the
 * fields directly, so the fields must be visible from this package, and each helper can be called
 * alone to set just one field.
 */
package com.weltera.timer.favorite.create.ui;

import com.weltera.common.providers.KeyboardVisibilityProvider;
import com.weltera.timer.startedit.domain.AutocompleteSuggestionsSelector;
import com.weltera.timer.startedit.domain.ProjectTagChipSelector;
import com.weltera.timer.common.ui.TogglBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CreateFavoriteDialogFragment_MembersInjector implements MembersInjector<CreateFavoriteDialogFragment> {
  /**
   * Holds the value for a field declared on TogglBottomSheetDialogFragment. This class hands that
   * value to that class's injector instead of assigning it itself.
   */
  private final Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider;

  private final Provider<ProjectTagChipSelector> projectTagChipSelectorProvider;

  private final Provider<AutocompleteSuggestionsSelector> autocompleteSuggestionsSelectorProvider;

  public CreateFavoriteDialogFragment_MembersInjector(
      Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider,
      Provider<ProjectTagChipSelector> projectTagChipSelectorProvider,
      Provider<AutocompleteSuggestionsSelector> autocompleteSuggestionsSelectorProvider) {
    this.keyboardVisibilityProvider = keyboardVisibilityProvider;
    this.projectTagChipSelectorProvider = projectTagChipSelectorProvider;
    this.autocompleteSuggestionsSelectorProvider = autocompleteSuggestionsSelectorProvider;
  }

  /**
   * Returns the injector as a MembersInjector, so callers depend only on injectMembers(). The
   * providers are stored here, not resolved, until injection runs.
   */
  public static MembersInjector<CreateFavoriteDialogFragment> create(
      Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider,
      Provider<ProjectTagChipSelector> projectTagChipSelectorProvider,
      Provider<AutocompleteSuggestionsSelector> autocompleteSuggestionsSelectorProvider) {
    return new CreateFavoriteDialogFragment_MembersInjector(keyboardVisibilityProvider, projectTagChipSelectorProvider, autocompleteSuggestionsSelectorProvider);
  }

  @Override
  public void injectMembers(CreateFavoriteDialogFragment instance) {
    // Sets the inherited field before the fragment's own fields. Each provider is read once per
    // injectMembers() call, so injecting the same fragment twice resolves and assigns every value
    // again.
    TogglBottomSheetDialogFragment_MembersInjector.injectKeyboardVisibilityProvider(instance, keyboardVisibilityProvider.get());
    injectProjectTagChipSelector(instance, projectTagChipSelectorProvider.get());
    injectAutocompleteSuggestionsSelector(instance, autocompleteSuggestionsSelectorProvider.get());
  }

  /**
   * The annotation names the field this method writes by its full class and field name.
   */
  @InjectedFieldSignature("com.weltera.timer.favorite.create.ui.CreateFavoriteDialogFragment.projectTagChipSelector")
  public static void injectProjectTagChipSelector(CreateFavoriteDialogFragment instance,
      ProjectTagChipSelector projectTagChipSelector) {
    instance.projectTagChipSelector = projectTagChipSelector;
  }

  @InjectedFieldSignature("com.weltera.timer.favorite.create.ui.CreateFavoriteDialogFragment.autocompleteSuggestionsSelector")
  public static void injectAutocompleteSuggestionsSelector(CreateFavoriteDialogFragment instance,
      AutocompleteSuggestionsSelector autocompleteSuggestionsSelector) {
    instance.autocompleteSuggestionsSelector = autocompleteSuggestionsSelector;
  }
}
