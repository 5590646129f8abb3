/*
 * Wraps one of three UI calls as a two-argument function object. Each constructor fixes a variant
 * number and stores its inputs in the shared subject and argument fields. invoke later casts those
 * fields back and makes the call for that variant, so a field holding the wrong type throws on the
 * cast.
 */
package app.settings.ui2

import app.calltoaction.CallToActionDialog
import app.reports.charts.ChartBar
import app.settings.model.SettingsRow

// CLASS: ActionLambda
internal class ActionLambda : kotlin.Function2<kotlin.Any, kotlin.Int, kotlin.Unit> {
    private val variant: Int
    private val argument: Any
    private val changed: Int
    private val subject: Any

    constructor(model: SettingsRow.Radio, onValueChange: () -> Unit, changed: Int) {
        variant = 0
        argument = onValueChange
        this.changed = changed
        subject = model
    }

    constructor(onAffirmativeCallToAction: () -> Unit, onNegativeCallToAction: () -> Unit, changed: Int) {
        variant = 1
        subject = onAffirmativeCallToAction
        argument = onNegativeCallToAction
        this.changed = changed
    }

    constructor(chart: ChartBar, text: String, changed: Int) {
        variant = 2
        subject = chart
        argument = text
        this.changed = changed
    }

    override fun invoke(composer: kotlin.Any, flags: kotlin.Int) {
        // Variant 1 passes subject before argument, so the affirmative callback stays first and
        // the negative one second. Any variant other than 0 or 1 falls to the chart case.
        when (variant) {
            0 -> RadioItem(subject as SettingsRow.Radio, argument as () -> Unit)
            1 -> CallToActionDialog(
                subject as () -> Unit,
                argument as () -> Unit
            )
            else -> (subject as ChartBar).showLabel(argument as String)
        }
    }
}
