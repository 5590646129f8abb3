/*
 * Sets the six injected fields of StartEditDialogFragment from Dagger providers. injectMembers
 * takes one value from each provider in a fixed order and hands it to a static setter for that
 * field. Each setter writes straight to the fragment's field, so those fields must stay visible to
 * this class in the same package and cannot be private. The static setters can also be called on
 * their own to fill a single field without going through a provider.
 */
package com.weltera.timer.startedit.ui;

import com.weltera.common.feature.formatting.DurationFormatter;
import com.weltera.common.providers.KeyboardVisibilityProvider;
import time.TimeService;
import com.weltera.timer.pomodoro.domain.PomodoroSelector;
import com.weltera.timer.startedit.domain.AutocompleteSuggestionsSelector;
import com.weltera.timer.startedit.domain.ProjectTagChipSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartEditDialogFragment_MembersInjector implements MembersInjector<StartEditDialogFragment> {
  // Held as providers, not values, so every injectMembers call asks each provider afresh. Whether
  // that yields a new object or a shared one depends on the binding's scope.
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  private final Provider<ProjectTagChipSelector> projectTagChipSelectorProvider;

  private final Provider<AutocompleteSuggestionsSelector> autocompleteSuggestionsSelectorProvider;

  private final Provider<PomodoroSelector> pomodoroSelectorProvider;

  private final Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider;

  // Only stores the providers; nothing is fetched until injectMembers runs.
  public StartEditDialogFragment_MembersInjector(Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<ProjectTagChipSelector> projectTagChipSelectorProvider,
      Provider<AutocompleteSuggestionsSelector> autocompleteSuggestionsSelectorProvider,
      Provider<PomodoroSelector> pomodoroSelectorProvider,
      Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.projectTagChipSelectorProvider = projectTagChipSelectorProvider;
    this.autocompleteSuggestionsSelectorProvider = autocompleteSuggestionsSelectorProvider;
    this.pomodoroSelectorProvider = pomodoroSelectorProvider;
    this.keyboardVisibilityProvider = keyboardVisibilityProvider;
  }

  // Returns a new injector on each call, typed as the MembersInjector interface rather than this
  // class.
  public static MembersInjector<StartEditDialogFragment> create(
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<ProjectTagChipSelector> projectTagChipSelectorProvider,
      Provider<AutocompleteSuggestionsSelector> autocompleteSuggestionsSelectorProvider,
      Provider<PomodoroSelector> pomodoroSelectorProvider,
      Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider) {
    return new StartEditDialogFragment_MembersInjector(timeServiceProvider, durationFormatterProvider, projectTagChipSelectorProvider, autocompleteSuggestionsSelectorProvider, pomodoroSelectorProvider, keyboardVisibilityProvider);
  }

  // If a provider throws, the fields set before it keep their new values and the later fields stay
  // untouched.
  @Override
  public void injectMembers(StartEditDialogFragment instance) {
    // Order here carries no dependency, because each setter touches only its own field.
    injectTimeService(instance, timeServiceProvider.get());
    injectDurationFormatter(instance, durationFormatterProvider.get());
    injectProjectTagChipSelector(instance, projectTagChipSelectorProvider.get());
    injectAutocompleteSuggestionsSelector(instance, autocompleteSuggestionsSelectorProvider.get());
    injectPomodoroSelector(instance, pomodoroSelectorProvider.get());
    injectKeyboardVisibilityProvider(instance, keyboardVisibilityProvider.get());
  }

  // Each setter is a plain assignment with no null check, so a null value is stored as is and any
  // earlier value is overwritten.
  @InjectedFieldSignature("com.weltera.timer.startedit.ui.StartEditDialogFragment.timeService")
  public static void injectTimeService(StartEditDialogFragment instance,
      TimeService timeService) {
    instance.timeService = timeService;
  }

  @InjectedFieldSignature("com.weltera.timer.startedit.ui.StartEditDialogFragment.durationFormatter")
  public static void injectDurationFormatter(StartEditDialogFragment instance,
      DurationFormatter durationFormatter) {
    instance.durationFormatter = durationFormatter;
  }

  @InjectedFieldSignature("com.weltera.timer.startedit.ui.StartEditDialogFragment.projectTagChipSelector")
  public static void injectProjectTagChipSelector(StartEditDialogFragment instance,
      ProjectTagChipSelector projectTagChipSelector) {
    instance.projectTagChipSelector = projectTagChipSelector;
  }

  @InjectedFieldSignature("com.weltera.timer.startedit.ui.StartEditDialogFragment.autocompleteSuggestionsSelector")
  public static void injectAutocompleteSuggestionsSelector(StartEditDialogFragment instance,
      AutocompleteSuggestionsSelector autocompleteSuggestionsSelector) {
    instance.autocompleteSuggestionsSelector = autocompleteSuggestionsSelector;
  }

  @InjectedFieldSignature("com.weltera.timer.startedit.ui.StartEditDialogFragment.pomodoroSelector")
  public static void injectPomodoroSelector(StartEditDialogFragment instance,
      PomodoroSelector pomodoroSelector) {
    instance.pomodoroSelector = pomodoroSelector;
  }

  @InjectedFieldSignature("com.weltera.timer.startedit.ui.StartEditDialogFragment.keyboardVisibilityProvider")
  public static void injectKeyboardVisibilityProvider(StartEditDialogFragment instance,
      KeyboardVisibilityProvider keyboardVisibilityProvider) {
    instance.keyboardVisibilityProvider = keyboardVisibilityProvider;
  }
}
