package app.timeentry2

/**
 * What the project screen opens with.
 */
interface ProjectItem
