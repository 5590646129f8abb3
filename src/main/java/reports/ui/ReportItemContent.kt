/*
 * Draws the list row at index p2 by handing items[p2] and the event receiver to ReportItemRow. It
 * first works out from p4 and the composer whether the scope or the index changed, and skips the
 * row when nothing did.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.reports2.ReportState
import kotlin.jvm.functions.Function4

internal class ReportItemContent(
    private val items: List<ReportState>,
    private val itemAction: ReportReceiverReference
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var dirty = p4
        // If the caller left the scope bits clear, ask the composer: 4 means changed, 2 means
        // unchanged. The index bits then take 32 or 16 in the same way.
        if ((p4 and 0xe) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x70) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Skip when neither the item scope nor the index changed
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // Throws if p2 lies outside the items list.
            val item = items[p2]
            p3.startReplaceableGroup(1351653913)
            ReportItemRow(item, itemAction, p3, 0)
            p3.endReplaceableGroup()
        }
    }
}
