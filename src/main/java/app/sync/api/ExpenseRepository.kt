/*
 * Each suspending call yields a non-null Project from a CreateProjectDTO, ExpenseQueryDTO or
 * Project; state comes through a StartEditFlowMapper.
 */
package app.sync.api

import api.dto.CreateProjectDTO
import api.dto.ExpenseQueryDTO
import app.startedit.StartEditFlowMapper
import app.timeentry2.Project

interface ExpenseRepository {
    fun getExpenseState(): StartEditFlowMapper

    suspend fun addExpense(expenseDto: CreateProjectDTO?): Project

    suspend fun fetchExpenses(query: ExpenseQueryDTO?): Project

    suspend fun updateExpense(context: Project?): Project
}
