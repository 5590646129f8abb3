/*
 * Forwards each PreviewAction to the store of the given CustomizationViewModel, so the view model
 * can stand in wherever a plain action sender is expected.
 */
package app.project.ui

import app.project.color.CustomizationViewModel
import app.project.effects.PreviewAction

class ReceiverDispatch(private val receiver: CustomizationViewModel) :
  (PreviewAction) -> Unit {

  override fun invoke(value: PreviewAction) {
    receiver.store.dispatch(value)
  }
}
