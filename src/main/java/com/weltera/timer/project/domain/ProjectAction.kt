package com.weltera.timer.project.domain

import app.project.effects.PreviewAction

/**
 * The project dialog's action: the timer store wraps it in TimerAction.Project, which takes
 * PreviewAction.
 */
typealias ProjectAction = PreviewAction
