/*
 * Wraps a call to SettingsItemPicker as a Function2<Composer, Int, Unit> object whose fields hold
 * the picker's arguments. Calling invoke renders the picker with the supplied composer.
 */
package app.settings.ui2

import app.settings.model.SingleCustomizableChoiceSettingViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

class SettingItemContent(
  val items: SingleCustomizableChoiceSettingViewModel,
  val sendSettingsAction: (SettingChoiceAction<*>) -> Unit,
  val toValue: (String) -> Any,
  val toFormattedString: (Any) -> String,
  val placeholder: String,
  val unit: String,
  val changedFlags: Int
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, int: Int) {
    // The int parameter is never read; the flags passed on always come from changedFlags with bit
    // 1 set, run through updateChangedFlags.
    SettingsItemPicker(
      items = items,
      sendSettingsAction = sendSettingsAction,
      toValue = toValue,
      toFormattedString = toFormattedString,
      placeholder = placeholder,
      unit = unit,
      composer,
      updateChangedFlags(changedFlags or 1)
    )
  }
}
