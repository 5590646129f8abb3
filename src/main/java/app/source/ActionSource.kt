package app.source

/**
 * Something that hands actions on; readers check whether it is a TimeEntryActionSource.
 */
interface ActionSource
