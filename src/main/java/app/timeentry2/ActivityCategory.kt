/*
 * Lists the broad groups that Health Connect activities are sorted into.
 */
package app.timeentry2

/**
 * The group a Health Connect activity falls into; Unknown holds what fits no group.
 */
enum class ActivityCategory {
    Biking,
    FitnessTraining,
    MartialArts,
    Mindfulness,
    /**
     * Other is a group of its own, distinct from Unknown.
     */
    Other,
    RacketSports,
    Running,
    TeamSports,
    Walking,
    WaterSports,
    WinterSports,
    Unknown,
}
