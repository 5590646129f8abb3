/*
 * Updates the manager's current screen and session on its task runner. With a null name, it clears
 * the session and moves to the given ID only when no screen is recorded or the recorded screen
 * already equals that ID. With a name, it builds a new EventSessionInfo and replaces both fields
 * unconditionally.
 */
package app.measurement.internal;

public final class SessionIdTask implements Runnable {
    public final String name;
    public final String sessionId;
    public final String source;
    public final long timestamp;
    public final AppMeasurementHolder holder;


    public SessionIdTask(final AppMeasurementHolder appMeasurementHolder, final String name, final String sessionId, final String source, final long timestamp) {
        this.name = name;
        this.sessionId = sessionId;
        this.source = source;
        this.timestamp = timestamp;
        this.holder = appMeasurementHolder;
    }

    @Override
    public final void run() {
        final String s = this.sessionId;
        final AppMeasurementHolder appMeasurementHolder = this.holder;
        final String s2 = this.name;
        // Example with a null name and sessionId "b": if the current screen is "a", nothing
        // changes; if it is null or "b", the screen becomes "b" and the session becomes null.
        if (s2 == null) {
            final MeasurementManager2 manager = appMeasurementHolder.manager;
            manager.getTaskRunner().assertOnRunner();
            final String currentScreen = manager.currentScreen;
            if (currentScreen == null || currentScreen.equals(s)) {
                manager.currentScreen = s;
                manager.currentSession = null;
            }
            return;
        }

        final EventSessionInfo currentSession = new EventSessionInfo(this.source, s2, this.timestamp);
        final MeasurementManager2 manager = appMeasurementHolder.manager;
        manager.getTaskRunner().assertOnRunner();
        final String currentScreen = manager.currentScreen;
        if (currentScreen != null) {
            currentScreen.equals(s);
        }
        // This branch overwrites both fields regardless of the recorded screen.
        manager.currentScreen = s;
        manager.currentSession = currentSession;
    }
}
