/*
 * Works on Goal values: fetching from a CreateGoalDTO and updating from an UpdateGoalDTO both
 * return a non-null Goal, saving takes a nullable list of nullable Goals, and a GoalsFlow exposes
 * state.
 */
package app.sync.api

import api.dto.CreateGoalDTO
import api.dto.UpdateGoalDTO
import repository.GoalsFlow
import app.timeentry2.Goal

interface WorkspaceRepository {
    suspend fun fetchWorkspace(dto: CreateGoalDTO?): Goal

    suspend fun updateGoal(context: UpdateGoalDTO?): Goal

    fun getWorkspaceState(): GoalsFlow

    suspend fun saveWorkspaces(goals: ArrayList<Goal?>?)

    suspend fun addWorkspace(goalId: Goal.LocalId?)
}
