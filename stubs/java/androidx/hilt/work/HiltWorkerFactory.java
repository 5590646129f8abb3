// Stand-in for androidx.hilt:hilt-work, which no registry here serves: a WorkerFactory that builds
// each worker through the assisted factory bound under the worker's class name.
package androidx.hilt.work;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Provider;

public final class HiltWorkerFactory extends WorkerFactory {
  private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories;

  @Inject
  HiltWorkerFactory(
      Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
    this.workerFactories = workerFactories;
  }

  @Override
  public ListenableWorker createWorker(
      Context appContext, String workerClassName, WorkerParameters workerParameters) {
    Provider<WorkerAssistedFactory<? extends ListenableWorker>> factory =
        workerFactories.get(workerClassName);
    // A worker with no bound factory is left to WorkManager's default reflective creation.
    return factory == null ? null : factory.get().create(appContext, workerParameters);
  }
}
