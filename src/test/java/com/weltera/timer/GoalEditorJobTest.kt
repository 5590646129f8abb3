/*
 * Exercises the goal editor through the same routes the UI takes. Goal taps go through
 * TimeEntriesLogStoreViewModel, which pushes an AddEditGoal destination. Editor actions are
 * dispatched to the app store wrapped as a timer AddEditGoal action. Clicks on the drawn
 * AddEditGoalFragment change the destination's parameter. Each test logs in a fresh account seeded
 * with an earlier entry and a "Garden" project. It then opens the editor, and waits on the back
 * stack and the goals map rather than on fixed delays. The one fixed pause is in the discard test.
 * The app is forgotten after every test so the next one starts its own.
 */
package com.weltera.timer

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction
import addedit.goal.ui.AddEditGoalFragment
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppAction
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.goals.GoalAction
import app.timeentry2.Goal
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The goal editor from the started app: the timer log's goals section opens it (its add and edit
 * taps) and its screen is drawn, its icon, end date and project controls are tapped, and what it
 * saves or deletes lands in the goals table, which the app state loads.
 */
@RunWith(RobolectricTestRunner::class)
class GoalEditorJobTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = StartedApp.forgetApp()

    /**
     * Wraps an editor action the way the timer forwards it to the add-edit goal reducer.
     */
    private fun StartedApp.editor(action: GoalEditAction) = app.store.dispatch(AppAction.Timer(Action.AddEditGoal(action)))

    private fun StartedApp.tap(tap: GoalAction) {
        // Taps wait for the goals map to load (non-null), so the goals section's handler has state
        // to act on.
        await("the goals loaded") { state().goals.value }
        // As the timer log's goals section hands its taps on.
        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java].dispatchGoalAction(tap)
    }

    private fun StartedApp.openEditor(tap: GoalAction): Destination.AddEditGoal {
        tap(tap)
        return await("the goal editor on the back stack") { state().backStack.lastOrNull() as? Destination.AddEditGoal }
    }

    private fun StartedApp.awaitEditorClosed() =
        awaitState("the goal editor closed") { state -> state.backStack.none { it is Destination.AddEditGoal } }

    /**
     * Opens the editor with [open], names the goal and gives it a target, [then] more, and saves it. The
     * login's last sync steps take the app back to the timer alone (SyncReducer), which may close
     * an editor opened just before: then it is opened again.
     */
    private fun StartedApp.createGoal(name: String, open: StartedApp.() -> Unit = { tap(GoalAction.CreateGoalTapped) }, then: StartedApp.() -> Any? = {}): Goal {
        // attempt counts reopenings. The check below lets the editor close under the test twice,
        // and the third close throws IllegalStateException.
        var attempt = 0
        while (true) {
            open()
            await("the goal editor on the back stack") { state().backStack.lastOrNull() as? Destination.AddEditGoal }
            editor(GoalEditAction.AutocompleteActionHandling(AutocompleteAction.DescriptionEntered(name, name.length)))
            editor(GoalEditAction.OnDurationInput(Duration.ofHours(5)))
            // The editor's screen is drawn too (Navigator shows AddEditGoalFragment for it).
            val ready = awaitDrawn("the name and target in the drawn editor, or the editor closed") {
                when (val top = state().backStack.lastOrNull()) {
                    !is Destination.AddEditGoal -> false
                    else -> true.takeIf {
                        top.parameter.name == name && top.parameter.targetDuration != null &&
                            screen() is AddEditGoalFragment && nodeWithTag("AddEditGoal") != null
                    }
                }
            }
            if (ready) break
            check(++attempt < 3) { "the goal editor kept closing" }
        }
        // then runs only after the editor is confirmed open and drawn, so clicks inside it reach
        // the screen.
        then()
        editor(GoalEditAction.DoneButtonTapped)
        awaitEditorClosed()
        // The stored goal is found by name, so the helper returns the goal as loaded back from the
        // goals table.
        return await("the goal $name stored") { state().goals.value?.values?.singleOrNull { it.name == name } }
    }

    private fun StartedApp.startLoggedIn() {
        val email = "goal-editor-${UUID.randomUUID()}@example.com"
        val token = signUp(email)
        // An entry tracked earlier, so the account is not a blank one whose login starts an
        // onboarding entry (that step's end takes the app back to the timer alone).
        val workspaceId = http("GET", "me", token, null).getLong("default_workspace_id")
        // The earlier entry starts a day ago, with a duration of 600 seconds.
        val entry = JSONObject().put("description", "Earlier").put("start", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).toString())
            .put("duration", 600).put("workspace_id", workspaceId).put("created_with", "test")
        fun create(id: String, payload: JSONObject) =
            JSONArray().put(JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", id)).put("payload", payload))
        // The project's name "Garden" is the text the goal editor's project list shows and the
        // creation test clicks.
        val project = JSONObject().put("name", "Garden").put("workspace_id", workspaceId).put("active", true).put("is_private", false).put("color", "#06aaf5")
        // One push creates both the entry and the project, with client-assigned ids -1 and -2
        // naming them in the request.
        http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", create("-1", entry)).put("projects", create("-2", project)).toString())
        logIn(email)
        // Returns only when the entry is in the state and a project named Garden is too, so the
        // project list can be used at once.
        await("the earlier entry and the project pulled") {
            state().timeEntries.value?.values?.firstOrNull { it.description == "Earlier" }?.takeIf { state().projects.value?.values?.any { it.name == "Garden" } == true }
        }
    }

    @Test
    fun createsAGoalFromTheGoalsSection() {
        val started = StartedApp(server)
        started.startLoggedIn()
        val goal = started.createGoal("Read more") {
            // The drawn editor's controls: an icon, "forever" switched off (the goal ends today) and a project.
            clickDescribed("book")
            // Switching off "forever" gives the goal an end date, which the assertion below
            // expects to be today.
            click("GoalForever")
            clickText("Garden")
            await("the icon, end date and project in the editor") {
                (state().backStack.lastOrNull() as? Destination.AddEditGoal)?.parameter?.takeIf { it.icon == Goal.Icon.Book && it.endDate != null && it.projectIds.isNotEmpty() }
            }
        }
        assertEquals(Duration.ofHours(5), goal.targetDuration)
        assertEquals(Goal.Icon.Book, goal.icon)
        assertEquals(LocalDate.now(), goal.endDate)
        // The saved projectIds must be exactly the set holding the Garden project's id from the
        // app state.
        assertEquals(setOf(started.state().projects.value!!.values.single { it.name == "Garden" }.id), goal.projectIds)
    }

    @Test
    fun editsAGoalTappedInTheGoalsSection() {
        val started = StartedApp(server)
        started.startLoggedIn()
        val goal = started.createGoal("Write")
        // Waiting for the syncs lets the editor open on a goal that no sync step will close or
        // overwrite.
        started.awaitSyncsDone()
        val opened = started.openEditor(GoalAction.GoalTapped(goal.id))
        assertEquals(goal.id, opened.parameter.id)
        // 11 is the cursor position at the end of "Write daily".
        started.editor(GoalEditAction.AutocompleteActionHandling(AutocompleteAction.DescriptionEntered("Write daily", 11)))
        started.editor(GoalEditAction.OnDurationInput(Duration.ofHours(3)))
        started.await("the edits in the editor") {
            (started.state().backStack.lastOrNull() as? Destination.AddEditGoal)?.parameter?.takeIf { it.name == "Write daily" && it.targetDuration == Duration.ofHours(3) }
        }
        started.editor(GoalEditAction.DoneButtonTapped)
        started.awaitEditorClosed()
        // Looks the goal up by its id, so this checks that the goal was renamed in place and not
        // created again.
        val edited = started.await("the goal renamed") { started.state().goals.value?.get(goal.id)?.takeIf { it.name == "Write daily" } }
        assertEquals(Duration.ofHours(3), edited.targetDuration)
    }

    @Test
    fun deletesAGoalFromItsEditor() {
        val started = StartedApp(server)
        started.startLoggedIn()
        val goal = started.createGoal("Exercise")
        // The save's sync has ended, so it writes nothing back over the deletion.
        started.awaitSyncsDone()
        started.openEditor(GoalAction.GoalTapped(goal.id))
        started.editor(GoalEditAction.OnDeleteTapped)
        // The delete waits here for the confirmation state before anything is confirmed.
        started.await("the delete to confirm") { started.state().timerLocalState.confirmableAction as? AddEditGoalState.ConfirmableAction.DeleteGoal }
        // The confirmation carries the goal's id, the same one the pending DeleteGoal action
        // refers to.
        started.editor(GoalEditAction.OnActionConfirmed(AddEditGoalState.ConfirmableAction.DeleteGoal(goal.id)))
        started.awaitEditorClosed()
        started.await("the goal gone") { started.state().goals.value?.takeIf { goal.id !in it } }
    }

    @Test
    fun closingAnEditedGoalAsksToDiscard() {
        val started = StartedApp(server)
        started.startLoggedIn()
        started.awaitSyncsDone()
        started.openEditor(GoalAction.CreateGoalTapped)
        // 4 is the cursor position at the end of "Walk".
        started.editor(GoalEditAction.AutocompleteActionHandling(AutocompleteAction.DescriptionEntered("Walk", 4)))
        started.await("the name in the editor") { (started.state().backStack.lastOrNull() as? Destination.AddEditGoal)?.parameter?.takeIf { it.name == "Walk" } }
        started.editor(GoalEditAction.CloseButtonTapped)
        // There is no state change to await when the editor stays open, so a fixed idle gives the
        // close tap time to be handled before checking that the discard question is pending.
        started.idleFor(500)
        assertEquals(AddEditGoalState.ConfirmableAction.Discard, started.state().timerLocalState.confirmableAction)
    }
}
