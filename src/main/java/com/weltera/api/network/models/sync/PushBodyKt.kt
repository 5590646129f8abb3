/*
 * Reports whether a PushBody has nothing to push: each entity collection is null or empty, and
 * preferences and user are both null.
 */
package com.weltera.api.network.models.sync

val PushBody.isEmpty
    get() =
        (timeEntries == null || timeEntries.none()) &&
            (tags == null || tags.none()) &&
            (projects == null || projects.none()) &&
            (clients == null || clients.none()) &&
            (tasks == null || tasks.none()) &&
            (workspaces == null || workspaces.none()) &&
            preferences == null &&
            user == null
