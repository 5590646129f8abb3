/*
 * Declares the hook through which a CreateFavoriteDialogFragment receives its injected members.
 */
package com.weltera.timer.favorite.create.ui;

public interface CreateFavoriteDialogFragment_GeneratedInjector {
  void injectCreateFavoriteDialogFragment(CreateFavoriteDialogFragment createFavoriteDialogFragment);
}
