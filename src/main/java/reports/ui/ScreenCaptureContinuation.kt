package reports.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The invisible container a report screenshot is laid out in, beside the screen, while it is drawn
 * into a bitmap.
 */
class ScreenCaptureContinuation(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
