/*
 * Small text helpers for the settings and project screens: a check over analytics events, bolding
 * one string resource inside another, a project label with its client, and theme mode labels.
 */
package duration.input

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import app.timeentry2.AnalyticsEvent
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.SettingsDestination
import app.timeentry2.ThemeMode

fun containsOption(set: Set<AnalyticsEvent>, option: SettingsDestination): Boolean {
    return set.any { it is AnalyticsEvent.SettingsEvent && it.tab == option }
}

fun boldSubstring(context: Context, @StringRes text: Int, @StringRes substring: Int): SpannedString {
    return SpannedString(SpannableStringBuilder().apply {
        val originalText = context.getString(text)
        append(originalText)
        val boldText = context.getString(substring)
        // Only the first occurrence is bolded, and if the substring is absent the text comes back
        // unstyled. INCLUSIVE_EXCLUSIVE extends the bold to text inserted at the span start but
        // not at its end.
        val start = originalText.indexOf(boldText)
        if (start != -1) {
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + boldText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    })
}

fun clientLabel(project: Project, clients: Map<Client.ClientLocalId, Client>): String {
    val client = clients[project.clientId]?.name
    // With a known, named client the label is the project name, a white bullet, then the client
    // name. A missing client or a null name leaves just the project name.
    return client?.let { "${project.name} \u25e6 $it" } ?: project.name
}

fun ThemeMode.labelFor(context: Context): String {
    // The when is exhaustive over the enum, so a new ThemeMode constant will not compile until it
    // gets a label here.
    return when (this) {
        ThemeMode.LIGHT -> context.getString(2132017609)
        ThemeMode.DARK -> context.getString(2132018200)
        ThemeMode.SYSTEM -> context.getString(2132017359)
    }
}
