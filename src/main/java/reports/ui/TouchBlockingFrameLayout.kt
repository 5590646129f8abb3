/*
 * Frame layout whose children never get touch events: dispatchTouchEvent returns false without
 * calling super, so events stop here and the parent is told they were not handled.
 */
package reports.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchBlockingFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
