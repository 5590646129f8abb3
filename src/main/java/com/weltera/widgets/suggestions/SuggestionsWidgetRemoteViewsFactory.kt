/*
 * Supplies the rows of a suggestions widget list by reading saved time-entry suggestions from a
 * preferences DataStore into items on onCreate and onDataSetChanged. For each position, getViewAt
 * builds one RemoteViews row, coloring it with this widget's stored text colors. Each row's start
 * button gets a fill-in intent carrying the suggestion id. onDestroy empties items, so later count
 * and view calls see no rows.
 */
package com.weltera.widgets.suggestions

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.weltera.common.extensions.toVisibility
import com.weltera.common.feature.extensions.restoreSuggestions
import com.weltera.common.feature.extensions.TimeEntrySuggestionDump
import com.weltera.widgets.R
import com.weltera.widgets.common.TextColorConfiguration
import com.weltera.widgets.common.colorForClient
import com.weltera.widgets.common.colorForDescription
import com.weltera.widgets.common.colorForNoDescription
import com.weltera.widgets.common.colorForProject
import com.weltera.widgets.common.formatProjectAndTask
import com.weltera.widgets.common.getTextColorConfiguration

import kotlinx.coroutines.runBlocking

class SuggestionsWidgetRemoteViewsFactory(
    private val context: Context,
    private val widgetId: Int,
    private val dataStore: DataStore<Preferences>
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Replaced whole on each reload, never changed in place; getCount, getViewAt and getItemId all
     * index into it.
     */
    private var items: List<TimeEntrySuggestionDump> = emptyList()

    override fun onCreate() {
        // Blocks the calling thread until the suggestions are read, because these callbacks return
        // synchronously and the list must be filled before the host asks for counts or rows.
        runBlocking { updateData() }
    }

    override fun onDataSetChanged() {
        runBlocking { updateData() }
    }

    override fun onDestroy() {
        items = emptyList()
    }

    override fun getCount(): Int = items.size

    override fun getViewAt(index: Int): RemoteViews? {
        val remoteView = RemoteViews(context.packageName, R.layout.widget_suggestions_item)
        // Colors are read again for every row, so a change to this widget's color settings appears
        // on the next row rebuild.
        val textColors = runBlocking {
            dataStore.getTextColorConfiguration(SuggestionsWidgetViewFactory.textConfigKeyFor(widgetId))
        }

        // Guards the indexing below once the list is emptied, e.g. after onDestroy; the row then
        // keeps only its layout defaults.
        if (items.isEmpty())
            return remoteView

        val timeEntry = items[index]
        remoteView.configureTextColors(textColors)
        remoteView.configureVisibility(timeEntry)
        remoteView.setDescription(timeEntry.descriptionOrDefault)

        if (timeEntry.hasProject) {
            val color = textColors.colorForProject(context, timeEntry.projectColor)
            remoteView.configureProject(timeEntry.projectName, timeEntry.taskName, color)
        }

        // A client is written only together with a project, so a suggestion with a client name but
        // projectId 0 gets no client text here.
        if (timeEntry.hasProject && timeEntry.hasClient) {
            remoteView.configureClient(timeEntry.clientName, textColors)
        }

        // Only an extra is set; the list's pending intent template supplies the target, and
        // tapping start passes this suggestion's id under ContinueTimeEntryAction.
        remoteView.setOnClickFillInIntent(R.id.start_button, continueTimeEntryIntent(timeEntry.id))

        return remoteView
    }

    override fun getLoadingView(): Nothing? = null
    override fun getViewTypeCount(): Int = 1
    /**
     * Out-of-range positions give -1 instead of throwing, e.g. with 2 items index 2 yields -1;
     * otherwise the suggestion id is the stable id.
     */
    override fun getItemId(index: Int): Long = if (items.size <= index) -1 else items[index].id
    override fun hasStableIds(): Boolean = true

    private val TimeEntrySuggestionDump.descriptionOrDefault: String
        get() = if (description.isNotEmpty()) {
                description
            } else {
                context.getString(R.string.no_description)
            }

    /**
     * Always shows the description view and hides the no-description view, since
     * descriptionOrDefault already substitutes the placeholder text.
     */
    private fun RemoteViews.setDescription(description: String) {
        setTextViewText(R.id.description_text_view, description)
        setViewVisibility(R.id.description_text_view, View.VISIBLE)
        setViewVisibility(R.id.no_description_text_view, View.GONE)
    }

    private fun RemoteViews.configureProject(projectName: String, taskName: String?, projectColor: Int) {
        setInt(R.id.dot_view, "setBackgroundColor", projectColor)
        setTextViewText(R.id.project_text_view, formatProjectAndTask(projectName, taskName))
        setTextColor(R.id.project_text_view, projectColor)
    }

    private fun RemoteViews.configureClient(clientName: String, textColors: TextColorConfiguration) {
        setTextColor(R.id.client_text_view, textColors.colorForClient(context))
        setTextViewText(R.id.client_text_view, clientName)
    }

    private fun RemoteViews.configureTextColors(textColors: TextColorConfiguration) {
        setTextColor(R.id.no_description_text_view, textColors.colorForNoDescription(context))
        setTextColor(
            R.id.description_text_view,
            textColors.colorForDescription(context)
        )
    }

    private fun RemoteViews.configureVisibility(timeEntry: TimeEntrySuggestionDump) {
        setViewVisibility(R.id.dot_view, timeEntry.hasProject.toVisibility())
        setViewVisibility(R.id.project_text_view, timeEntry.hasProject.toVisibility())
        setViewVisibility(R.id.client_text_view, timeEntry.hasClient.toVisibility())
    }

    /**
     * Project id 0 means no project, which hides the dot and project text; an empty client name
     * means no client.
     */
    private val TimeEntrySuggestionDump.hasProject get() = projectId != 0L
    private val TimeEntrySuggestionDump.hasClient get() = clientName != ""

    private suspend fun updateData() {
        items = dataStore.restoreSuggestions()
    }

    private fun continueTimeEntryIntent(timeEntryId: Long): Intent =
        Intent()
            .putExtra("ContinueTimeEntryAction", timeEntryId)
}
