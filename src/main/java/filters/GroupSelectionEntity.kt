/*
 * Project is the only constant, so every report is grouped by project.
 */
package filters

/**
 * The entity a report is grouped by. Saved report filters store it by name.
 */
enum class GroupSelectionEntity {
    Project,
}
