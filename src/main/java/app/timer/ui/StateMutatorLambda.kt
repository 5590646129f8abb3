/*
 * Handles three kinds. A time log item yields Unit. The two settings kinds return copies that
 * either set the feedback request to NotSubmitted or replace messages with the result of J1.m_2.f
 * on the current messages and Message.Confirmation.
 */
package app.timer.ui

import app.feedback.SendFeedbackRequest
import app.messages.Message
import app.settings.SettingsState
import app.timelog.TimeLogItem

class StateMutatorLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when(kind) {
            0 -> {
                val it = value as TimeLogItem
                Unit
            }
            1 -> {
                val settings = value as SettingsState
                settings.copy(
                    sendFeedbackRequest = SendFeedbackRequest.NotSubmitted
                )
            }
            else -> {
                val settings = value as SettingsState
                settings.copy(
                    messages = J1.m_2.f(settings.messages, Message.Confirmation)
                )
            }
        }
    }
}
