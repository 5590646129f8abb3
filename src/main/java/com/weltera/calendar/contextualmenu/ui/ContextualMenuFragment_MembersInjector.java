/*
 * Fills the contextualMenuDisplaySelector field of a ContextualMenuFragment from a provider that
 * is stored when this injector is built. injectMembers asks that provider for a value on every
 * call and passes it to the static setter. Code that already holds a selector can call the setter
 * directly. The setter writes the field from outside the fragment's class, so the field cannot be
 * private, and a null from the provider is stored unchanged.
 */
package com.weltera.calendar.contextualmenu.ui;

import calendar2.ContextualMenuDisplaySelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContextualMenuFragment_MembersInjector implements MembersInjector<ContextualMenuFragment> {
  private final Provider<ContextualMenuDisplaySelector> contextualMenuDisplaySelectorProvider;

  public ContextualMenuFragment_MembersInjector(
      Provider<ContextualMenuDisplaySelector> contextualMenuDisplaySelectorProvider) {
    this.contextualMenuDisplaySelectorProvider = contextualMenuDisplaySelectorProvider;
  }

  public static MembersInjector<ContextualMenuFragment> create(
      Provider<ContextualMenuDisplaySelector> contextualMenuDisplaySelectorProvider) {
    return new ContextualMenuFragment_MembersInjector(contextualMenuDisplaySelectorProvider);
  }

  @Override
  public void injectMembers(ContextualMenuFragment instance) {
    // get() runs on every injection, so whether two fragments end up sharing one selector depends
    // on how the provider is scoped.
    injectContextualMenuDisplaySelector(instance, contextualMenuDisplaySelectorProvider.get());
  }

  @InjectedFieldSignature("com.weltera.calendar.contextualmenu.ui.ContextualMenuFragment.contextualMenuDisplaySelector")
  public static void injectContextualMenuDisplaySelector(ContextualMenuFragment instance,
      ContextualMenuDisplaySelector contextualMenuDisplaySelector) {
    // No check or copy is made: the fragment keeps a reference to exactly the object passed in.
    instance.contextualMenuDisplaySelector = contextualMenuDisplaySelector;
  }
}
