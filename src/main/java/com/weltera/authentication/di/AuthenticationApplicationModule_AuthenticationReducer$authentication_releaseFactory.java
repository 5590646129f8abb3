/*
 * Supplies the one Reducer over AuthenticationState and AuthenticationAction by passing nine
 * feature reducers to AuthenticationApplicationModule, which builds the combined reducer from
 * them. Each reducer comes from its own provider, and get pulls all nine in a fixed order at call
 * time. get then forwards them to the static method, which delegates to the module object and
 * rejects a null result. create wraps the providers once, and the static method serves callers
 * that already hold the reducers.
 */
package com.weltera.authentication.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import com.weltera.authentication.common.domain.AuthenticationSucceededReducer;
import com.weltera.authentication.common.domain.CleanUpReducer;
import com.weltera.authentication.common.domain.CommonSsoReducer;
import com.weltera.authentication.common.domain.TermsReducer;
import com.weltera.authentication.login.domain.LoginReducer;
import com.weltera.authentication.passwordreset.domain.PasswordResetReducer;
import com.weltera.authentication.signup.domain.SignUpReducer;
import com.weltera.authentication.sso.domain.SsoReducer;
import com.weltera.authentication.welcome.domain.WelcomeReducer;
import com.weltera.komposable.architecture.Reducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationApplicationModule_AuthenticationReducer$authentication_releaseFactory implements Factory<Reducer<AuthenticationState, AuthenticationAction>> {
  /**
   * There is one provider per feature reducer, and this field order matches the order in the
   * constructor, in create and in the module method, because every call passes the arguments by
   * position.
   */
  private final Provider<WelcomeReducer> welcomeReducerProvider;

  private final Provider<LoginReducer> loginReducerProvider;

  private final Provider<SignUpReducer> signUpReducerProvider;

  private final Provider<SsoReducer> ssoReducerProvider;

  private final Provider<PasswordResetReducer> passwordResetReducerProvider;

  private final Provider<TermsReducer> termsReducerProvider;

  private final Provider<CommonSsoReducer> commonSsoReducerProvider;

  private final Provider<AuthenticationSucceededReducer> authenticationSucceededReducerProvider;

  private final Provider<CleanUpReducer> cleanUpReducerProvider;

  public AuthenticationApplicationModule_AuthenticationReducer$authentication_releaseFactory(
      Provider<WelcomeReducer> welcomeReducerProvider,
      Provider<LoginReducer> loginReducerProvider,
      Provider<SignUpReducer> signUpReducerProvider, Provider<SsoReducer> ssoReducerProvider,
      Provider<PasswordResetReducer> passwordResetReducerProvider,
      Provider<TermsReducer> termsReducerProvider,
      Provider<CommonSsoReducer> commonSsoReducerProvider,
      Provider<AuthenticationSucceededReducer> authenticationSucceededReducerProvider,
      Provider<CleanUpReducer> cleanUpReducerProvider) {
    // The providers are only stored here and not called, so no reducer is built until get runs.
    this.welcomeReducerProvider = welcomeReducerProvider;
    this.loginReducerProvider = loginReducerProvider;
    this.signUpReducerProvider = signUpReducerProvider;
    this.ssoReducerProvider = ssoReducerProvider;
    this.passwordResetReducerProvider = passwordResetReducerProvider;
    this.termsReducerProvider = termsReducerProvider;
    this.commonSsoReducerProvider = commonSsoReducerProvider;
    this.authenticationSucceededReducerProvider = authenticationSucceededReducerProvider;
    this.cleanUpReducerProvider = cleanUpReducerProvider;
  }

  @Override
  public Reducer<AuthenticationState, AuthenticationAction> get() {
    // Every provider is resolved on each call, so unless a provider is scoped, a new reducer
    // instance is requested from it each time. The order of arguments (welcome, login, sign-up,
    // SSO, password reset, terms, common SSO, succeeded, clean-up) must match the parameters of
    // the static method.
    return authenticationReducer$authentication_release(welcomeReducerProvider.get(), loginReducerProvider.get(), signUpReducerProvider.get(), ssoReducerProvider.get(), passwordResetReducerProvider.get(), termsReducerProvider.get(), commonSsoReducerProvider.get(), authenticationSucceededReducerProvider.get(), cleanUpReducerProvider.get());
  }

  public static AuthenticationApplicationModule_AuthenticationReducer$authentication_releaseFactory create(
      Provider<WelcomeReducer> welcomeReducerProvider,
      Provider<LoginReducer> loginReducerProvider,
      Provider<SignUpReducer> signUpReducerProvider, Provider<SsoReducer> ssoReducerProvider,
      Provider<PasswordResetReducer> passwordResetReducerProvider,
      Provider<TermsReducer> termsReducerProvider,
      Provider<CommonSsoReducer> commonSsoReducerProvider,
      Provider<AuthenticationSucceededReducer> authenticationSucceededReducerProvider,
      Provider<CleanUpReducer> cleanUpReducerProvider) {
    // Each call builds a new factory, which holds nothing beyond the nine providers.
    return new AuthenticationApplicationModule_AuthenticationReducer$authentication_releaseFactory(welcomeReducerProvider, loginReducerProvider, signUpReducerProvider, ssoReducerProvider, passwordResetReducerProvider, termsReducerProvider, commonSsoReducerProvider, authenticationSucceededReducerProvider, cleanUpReducerProvider);
  }

  /**
   * Can be used without providers when all nine reducers are already built, and get is a thin
   * wrapper over this method.
   */
  public static Reducer<AuthenticationState, AuthenticationAction> authenticationReducer$authentication_release(
      WelcomeReducer welcomeReducer, LoginReducer loginReducer, SignUpReducer signUpReducer,
      SsoReducer ssoReducer, PasswordResetReducer passwordResetReducer,
      TermsReducer termsReducer, CommonSsoReducer commonSsoReducer,
      AuthenticationSucceededReducer authenticationSucceededReducer,
      CleanUpReducer cleanUpReducer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null reducer fails here, at creation time.
    return Preconditions.checkNotNullFromProvides(AuthenticationApplicationModule.INSTANCE.authenticationReducer$authentication_release(welcomeReducer, loginReducer, signUpReducer, ssoReducer, passwordResetReducer, termsReducer, commonSsoReducer, authenticationSucceededReducer, cleanUpReducer));
  }
}
