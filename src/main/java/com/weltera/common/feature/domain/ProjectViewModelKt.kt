/*
 * Turns a possibly null project into display text, and gives an empty string for null.
 */
package com.weltera.common.feature.domain

import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.projectview.ProjectViewModel

fun ProjectViewModel?.formatForDisplay(taskName: String? = null): CharSequence =
    if (this == null)
        ""
    else {
        SpannableStringBuilder()
            .apply {
                append(name)
                // With task "QA", a project named "Web" becomes "Web: QA", and a null task adds
                // nothing.
                taskName?.let { append(": $it") }
            }.let(::SpannedString)
    }
