/*
 * One Function1 serves two reducers chosen by `$id`: 0 copies the feature config from a
 * DataState.FeatureConfigLoaded into a LoadingState, and any other value sets a QR-code share
 * effect on an EditorState.
 */
package app.state

import app.timeentry.EditorState
import app.timeentry.ShareEffect
import app.timeentry.TimeEntryReducer

internal class ConnectionReducerLambda(private val `$id`: Int, private val `$name`: Any) : Function1<Any?, Any?> {
    /**
     * Both branches cast p1 and `$name` unchecked, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        0 -> { val state = p1 as LoadingState
            val featureConfigLoaded = this.`$name` as DataState.FeatureConfigLoaded
            state.copy(featureConfig = featureConfigLoaded.featureConfig)}
        else -> { val timerState = p1 as EditorState
            val services = this.`$name` as TimeEntryReducer
            timerState.copy(shareEffect = ShareEffect.QrCode(services.toDisplayModel(timerState.editableEntry, timerState), false, false))  }
    }
}
