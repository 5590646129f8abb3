/*
 * Gathers several unrelated zero-argument producers behind one kind switch, each casting its
 * target to the type that kind expects: whether a selection row has an option chosen, a gradient
 * paint for a colour picker, a plain callback run, or an onboarding reset.
 */
package app.settings.ui2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import onboarding.OnboardingAction
import onboardingui.OnboardingStoreViewModel
import app.settings.model.SettingsRow
import app.timeentry2.Onboarding
import com.weltera.timer.project.ui.ColorHueSaturationPicker

// Runs one of several small callbacks, chosen by kind
class PickerLambda(
    private val kind: Int,
    private val target: Any,
) : () -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any =
      when (kind) {
        0 -> {
          val model = target as SettingsRow.Selection
          model.selectedOption != null
        }
        1 -> {
          // The picker is used as a View only for its height, read at invoke time, so a paint made
          // before layout or before a resize spans the old height.
          val view: View = target as ColorHueSaturationPicker
          val paint = Paint()
          paint.style = Paint.Style.FILL
          paint.flags = Paint.ANTI_ALIAS_FLAG
          // Vertical gradient from transparent to white over the picker's height
          paint.shader = LinearGradient(
              0f, 0f, 0f, view.height.toFloat(),
              intArrayOf(Color.TRANSPARENT, Color.WHITE), null,
              Shader.TileMode.CLAMP,
          )
          paint
        }
        2 -> {
          (target as () -> Unit)()
          Unit
        }
        else -> {
          val store = target as OnboardingStoreViewModel
          // Clears the seen flag of the intro step and then the outro step through two separate
          // dispatches.
          store.dispatch(OnboardingAction.SetStepSeen(Onboarding.Step.Intro, false))
          store.dispatch(OnboardingAction.SetStepSeen(Onboarding.Step.Outro, false))
          Unit
        }
      }
}
