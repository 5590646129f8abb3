/*
 * Holds every argument of one titled layout call so Compose can rerun that call with the same
 * values when it restarts this scope.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui2.BannerColors

/** Restart lambda that re-invokes the titled layout with its captured arguments. */
class TitledContent(
    val title: String,
    val timeoutMillis: Long,
    val intervalMillis: Long,
    val modifier: BannerColors,
    val content: Function3<Any?, Composer, Int, Unit>,
    val body: Function2<Composer, Int, Unit>,
    val onClose: Function0<Unit>,
    val changedFlags: Int,
    val otherFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is unused; the flags come from the captured fields instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // OR-ing 1 into the captured changed flags marks the rerun as forced; otherFlags is passed
        // through as captured.
        TitledLayouts.TitledLayout(
            title,
            timeoutMillis,
            intervalMillis,
            modifier,
            content,
            body,
            onClose,
            composer,
            updateChangedFlags(changedFlags or 1),
            otherFlags,
        )
    }
}
