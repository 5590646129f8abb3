/*
 * Sets the runningTimeEntryProvider field of a RunningTimeEntryTile. injectMembers takes one
 * TileRunningTimeEntryProvider from the stored provider and passes it to the static setter.
 */
package com.weltera.widgets.tiles;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RunningTimeEntryTile_MembersInjector implements MembersInjector<RunningTimeEntryTile> {
  /**
   * A dependency provider, not the tile's own field value; get is called once per injection.
   */
  private final Provider<TileRunningTimeEntryProvider> runningTimeEntryProvider;

  public RunningTimeEntryTile_MembersInjector(
      Provider<TileRunningTimeEntryProvider> runningTimeEntryProvider) {
    this.runningTimeEntryProvider = runningTimeEntryProvider;
  }

  public static MembersInjector<RunningTimeEntryTile> create(
      Provider<TileRunningTimeEntryProvider> runningTimeEntryProvider) {
    return new RunningTimeEntryTile_MembersInjector(runningTimeEntryProvider);
  }

  @Override
  public void injectMembers(RunningTimeEntryTile instance) {
    injectRunningTimeEntryProvider(instance, runningTimeEntryProvider.get());
  }

  @InjectedFieldSignature("com.weltera.widgets.tiles.RunningTimeEntryTile.runningTimeEntryProvider")
  public static void injectRunningTimeEntryProvider(RunningTimeEntryTile instance,
      TileRunningTimeEntryProvider runningTimeEntryProvider) {
    // Overwrites any earlier value, so injecting the same tile twice replaces the previous entry
    // provider.
    instance.runningTimeEntryProvider = runningTimeEntryProvider;
  }
}
