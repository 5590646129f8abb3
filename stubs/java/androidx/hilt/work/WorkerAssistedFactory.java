// Stand-in for androidx.hilt:hilt-work, which no registry here serves: the assisted factory type
// that each worker's generated _AssistedFactory extends.
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
  T create(Context appContext, WorkerParameters workerParameters);
}
