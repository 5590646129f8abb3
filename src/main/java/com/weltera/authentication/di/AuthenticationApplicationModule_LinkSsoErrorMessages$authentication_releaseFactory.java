/*
 * Supplies LinkSsoEffect.OutcomeMessages, which AuthenticationApplicationModule builds from an
 * Android Context. get pulls the context from its provider on each call and passes it through the
 * static method, which rejects a null result.
 */
package com.weltera.authentication.di;

import android.content.Context;

import com.weltera.authentication.common.domain.LinkSsoEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationApplicationModule_LinkSsoErrorMessages$authentication_releaseFactory implements Factory<LinkSsoEffect.OutcomeMessages> {
  private final Provider<Context> contextProvider;

  public AuthenticationApplicationModule_LinkSsoErrorMessages$authentication_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LinkSsoEffect.OutcomeMessages get() {
    // Each call asks the module to build the messages again from the context it is given, and
    // nothing is cached in this factory.
    return linkSsoErrorMessages$authentication_release(contextProvider.get());
  }

  public static AuthenticationApplicationModule_LinkSsoErrorMessages$authentication_releaseFactory create(
      Provider<Context> contextProvider) {
    return new AuthenticationApplicationModule_LinkSsoErrorMessages$authentication_releaseFactory(contextProvider);
  }

  public static LinkSsoEffect.OutcomeMessages linkSsoErrorMessages$authentication_release(
      Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(AuthenticationApplicationModule.INSTANCE.linkSsoErrorMessages$authentication_release(context));
  }
}
