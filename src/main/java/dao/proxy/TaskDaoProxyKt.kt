/*
 * Extension that wraps the receiver TaskDao in a new TaskDaoProxy.
 */
package dao.proxy

import app.database.dao.TaskDao

fun TaskDao.taskDaoProxy() = TaskDaoProxy(dao = this)
