package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport
import report.ProcessInfo

object ProcessInfoHelper {

    /**
     * Creates a [ProcessInfo] that is not marked as the default process.
     *
     * @param importance use {@code 0} if not known
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0,
    ): ProcessInfo {
        // Default-process is always false here, since the caller cannot tell whether the name
        // matches the app's main process.
        return ProcessInfo.Builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(false)
            .build()
    }

    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
        // A missing or non-ActivityManager service yields an empty list rather than an error.
        val processes = context
            .getSystemService(Context.ACTIVITY_SERVICE)?.let { it as? ActivityManager }
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            // only keep the processes under the current context UID
            .filter { it.uid == context.applicationInfo.uid }
            .mapTo(ArrayList()) { runningProcess ->
                ProcessInfo.Builder()
                    .setProcessName(runningProcess.processName)
                    .setPid(runningProcess.pid)
                    .setImportance(runningProcess.importance)
                    .setDefaultProcess(
                        runningProcess.processName ==
                            context.applicationInfo.processName
                    )
                    .build()
            }
        // Default process is marked by comparing names with the application's declared process
        // name.
        return processes
    }

    /**
     * Gets the info about the current process, matched by [Process.myPid].
     */
    fun getCurrentProcess(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        // The pid match is preferred; the builder fallback only runs when no listed process has
        // this pid.
        val pid = Process.myPid()
        return getSameUidProcesses(context)
            .find { it.pid == pid }
            // if by any chance all the processes we get using UID do not match PID,
            // we just give what we can
            ?: createProcessInfo(
                pid = pid,
                processName = @Suppress("NewApi")
                when {
                    // Names come from the newest API available; on levels below P no name can be
                    // read.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        Process.myProcessName()

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                        Application.getProcessName() ?: UNKNOWN_PROCESS_NAME_NAME
                    else ->
                        UNKNOWN_PROCESS_NAME_NAME
                }
            )
    }

    /**
     * Empty name marks an unresolved process.
     */
    private const val UNKNOWN_PROCESS_NAME_NAME = ""
}
