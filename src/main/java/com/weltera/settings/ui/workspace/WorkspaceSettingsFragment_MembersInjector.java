/*
 * Sets a WorkspaceSettingsFragment's workspaceSettingsSelector field. The create method wraps a
 * provider in a new injector, injectMembers draws one SettingsSelector from that provider on each
 * call, and the static setter assigns it.
 */
package com.weltera.settings.ui.workspace;

import com.weltera.settings.di.ProvideWorkspaceSettingsSelector;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WorkspaceSettingsFragment_MembersInjector implements MembersInjector<WorkspaceSettingsFragment> {
  /**
   * The selector is held as a provider rather than a value, so it is fetched at injection time and
   * each injected fragment causes its own get call.
   */
  private final Provider<SettingsSelector> workspaceSettingsSelectorProvider;

  public WorkspaceSettingsFragment_MembersInjector(
      Provider<SettingsSelector> workspaceSettingsSelectorProvider) {
    this.workspaceSettingsSelectorProvider = workspaceSettingsSelectorProvider;
  }

  public static MembersInjector<WorkspaceSettingsFragment> create(
      Provider<SettingsSelector> workspaceSettingsSelectorProvider) {
    return new WorkspaceSettingsFragment_MembersInjector(workspaceSettingsSelectorProvider);
  }

  @Override
  public void injectMembers(WorkspaceSettingsFragment instance) {
    injectWorkspaceSettingsSelector(instance, workspaceSettingsSelectorProvider.get());
  }

  /**
   * The workspace qualifier keeps this field apart from the other screens' SettingsSelector
   * bindings, which share the same type.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.workspace.WorkspaceSettingsFragment.workspaceSettingsSelector")
  @ProvideWorkspaceSettingsSelector
  public static void injectWorkspaceSettingsSelector(WorkspaceSettingsFragment instance,
      SettingsSelector workspaceSettingsSelector) {
    instance.workspaceSettingsSelector = workspaceSettingsSelector;
  }
}
