package com.weltera.models.domain

/**
 * The calendar item a contextual menu was opened for; carried by Route.ContextualMenu.
 */
class SelectedCalendarItem
