/*
 * Declares the one hook a dependency component uses to fill the injected members of a
 * ContextualMenuFragment.
 */
package com.weltera.calendar.contextualmenu.ui;

public interface ContextualMenuFragment_GeneratedInjector {
    void injectContextualMenuFragment(ContextualMenuFragment contextualMenuFragment);
}
