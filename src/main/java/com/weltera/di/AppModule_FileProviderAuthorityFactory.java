/*
 * Supplies the file provider authority string from AppModule.INSTANCE; it needs no inputs, so
 * create() reuses one lazily created instance.
 */
package com.weltera.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_FileProviderAuthorityFactory implements Factory<String> {
  @Override
  public String get() {
    return fileProviderAuthority();
  }

  public static AppModule_FileProviderAuthorityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String fileProviderAuthority() {
    // A null authority throws NullPointerException at injection time instead of at a later use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.fileProviderAuthority());
  }

  private static final class InstanceHolder {
    private static final AppModule_FileProviderAuthorityFactory INSTANCE = new AppModule_FileProviderAuthorityFactory();
  }
}
