/*
 * Wraps the receiving TagDao in a new LocalGoalDataSource each time it is read.
 */
package dao.proxy

import app.database.dao.TagDao

val TagDao.asGoalDataSource: LocalGoalDataSource
    get() = LocalGoalDataSource(this)
