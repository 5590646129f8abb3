package app.ui.frozen

import android.view.View

class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        // Further clicks are ignored until the posted runnable runs after 250 ms.
        if (enabled) {
            enabled = false
            view.postDelayed(resetEnabledRunnable, 250L)
            action(view)
        }
    }

    companion object {
        /**
         * Shared by every instance, so one click blocks all debounced listeners for 250 ms.
         */
        var enabled = true

        val resetEnabledRunnable = Runnable { enabled = true }
    }
}
