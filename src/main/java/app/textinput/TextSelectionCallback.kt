/*
 * Implements several callback interfaces with trivial bodies and one real rule, adjust, which
 * moves a dragged selection handle and then widens a collapsed result. adjust reads the previous
 * selection, the current handle's info and the handle side from the SelectionLayout, and it builds
 * each new TextSelection with copy instead of changing one in place.
 */
package app.textinput

import callbacks.FlagUpdater
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref
import pipeline.Pipeline
import selection.CrossStatus
import selection.SelectionLayout
import selection.SelectionRule
import selection.SelectionSupport
import selection.TextSelection
import steps.Steps
import textbreaks.CharBreaks

/**
 * Shared callback implementation; [kind] is set by the constructor used. As a [SelectionRule] it
 * moves the dragged end of the previous selection and keeps at least one character selected.
 */
class TextSelectionCallback(val kind: Int) : Steps.Callback,
    TextInputLayout.e_2, io.sentry.W_2.b_2, Pipeline.Stage, SelectionRule {

    /**
     * Both constructor arguments are ignored; only kind is set, to 0.
     */
    constructor(util: ConstrainTopToBottom.TransactionHelper, exception: Exception) : this(0)

    /**
     * Same as above but sets kind to 1.
     */
    constructor(panel: ConstrainTopToBottom.TransactionHelper, logger: Int) : this(1)


    override fun handle(updatedSubscription: Pipeline.Token, anchor: Pipeline) {
        updatedSubscription.finish()
    }

    override fun b(): Any? = null

    /**
     * Both branches do the same thing, so kind does not change the result: a
     * non-ConstrainTopToBottom argument throws.
     */
    override fun invoke(context: Any?) {
        when (kind) {
            0 -> context as ConstrainTopToBottom
            else -> context as ConstrainTopToBottom
        }
    }

    override fun adjust(t: SelectionLayout): TextSelection {
        var r = t.previousSelection
        // With no previous selection, the result snaps to word boundaries and no handle logic
        // runs.
        if (r == null) {
            r = SelectionSupport.adjustToBoundaries(t, SelectionRule.Boundaries.Word)
        } else {
        val q = t.currentInfo
        val s = t.isStartHandle

        var previousAnchor = r.end
        val newAnchor: TextSelection.Anchor
        val start: TextSelection.Anchor
        val end: TextSelection.Anchor
        // For the start handle the moved anchor comes from r.start, and previousAnchor is reset to
        // r.start so the check below compares the handle with its own old position.
        if (s) {
            newAnchor = SelectionSupport.updateBoundary(t, q, r.start)
            start = newAnchor
            end = previousAnchor
            previousAnchor = r.start
        } else {
            newAnchor = SelectionSupport.updateBoundary(t, q, previousAnchor)
            start = r.start
            end = newAnchor
        }

        // If the dragged anchor did not move, r is returned as the previous selection.
        if (newAnchor != previousAnchor) {
            // For example, a COLLAPSED status with start offset 5 and end offset 3 counts as
            // crossed.
            val crossed = q.crossStatus() == CrossStatus.CROSSED ||
              q.crossStatus() == CrossStatus.COLLAPSED && start.offset > end.offset
            r = TextSelection(start, end, crossed)

            // A collapsed selection is widened so that at least one character stays selected.
            val first = r.start
            val last = r.end
            val collapsed: Boolean
            // Within one selectable, the selection is collapsed exactly when both offsets are
            // equal.
            if (first.selectableId == last.selectableId) {
                collapsed = first.offset == last.offset
            } else {
                val handlesCrossed = r.handlesCrossed
                // Across selectables, it is collapsed only when the anchor later in order sits at
                // offset 0, the other sits at the end of the current text, and every selectable
                // between them is empty.
                if ((if (handlesCrossed) first else last).offset == 0) {
                    val other = if (handlesCrossed) last else first
                    if (q.layout.input.text.string.length == other.offset) {
                        val allEmpty = Ref.BooleanRef()
                        allEmpty.element = true
                        // FlagUpdater clears the flag for each middle selectable with text, so
                        // collapsed is true only when all of them are empty.
                        t.forEachMiddleInfo(FlagUpdater(1, allEmpty))
                        collapsed = allEmpty.element
                    } else {
                        collapsed = false
                    }
                } else {
                    collapsed = false
                }
            }

            if (collapsed) {
                val text = q.layout.input.text.string
                val previous = t.previousSelection
                // Widening is skipped for empty text, since there is no character to select.
                if (previous != null && text.isNotEmpty()) {
                    val length = text.length
                    val isStart = t.isStartHandle
                    val offset = q.offset
                    // At offset 0 the handle moves to the next break. In "abc" it moves to 1, so
                    // "a" is selected; a start at 1 lies past the end at 0, so handlesCrossed is
                    // true.
                    if (offset == 0) {
                        val following = CharBreaks.followingBreak(0, text)
                        r = if (isStart) {
                            r.copy(start = SelectionSupport.anchorAt(r.start, q, following), handlesCrossed = true)
                        } else {
                            r.copy(end = SelectionSupport.anchorAt(r.end, q, following), handlesCrossed = false)
                        }
                    } else if (offset == length) {
                        val preceding = CharBreaks.precedingBreak(length, text)
                        r = if (isStart) {
                            r.copy(start = SelectionSupport.anchorAt(r.start, q, preceding), handlesCrossed = false)
                        } else {
                            r.copy(end = SelectionSupport.anchorAt(r.end, q, preceding), handlesCrossed = true)
                        }
                    } else {
                        // In the middle, the xor picks the direction. An uncrossed start handle at
                        // 2 in "abcd" moves back to 1, while an uncrossed end handle moves forward
                        // to 3; the previous crossed flag is kept.
                        val previousCrossed = previous.handlesCrossed
                        val breakOffset = if (isStart xor previousCrossed) {
                            CharBreaks.precedingBreak(offset, text)
                        } else {
                            CharBreaks.followingBreak(offset, text)
                        }
                        r = if (isStart) {
                            r.copy(start = SelectionSupport.anchorAt(r.start, q, breakOffset), handlesCrossed = previousCrossed)
                        } else {
                            r.copy(end = SelectionSupport.anchorAt(r.end, q, breakOffset), handlesCrossed = previousCrossed)
                        }
                    }
                }
            }
        }
        }

        return r
    }
}
