package reports.ui

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the parent's start, top and end.
object ConstraintAnchors : (ConstrainScope) -> Unit {
    /**
     * Start and end are both linked, so the element is centred horizontally and held to the top.
     */
    override fun invoke(constraintAnchors: ConstrainScope) {
        with(constraintAnchors) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
