/*
 * Creates one shared AndroidVersionHelper on first access of LoggerHolder.
 */
package util.errors

import app.zenvador.AndroidVersionHelper

object LoggerHolder {
    val logger = AndroidVersionHelper()
}
