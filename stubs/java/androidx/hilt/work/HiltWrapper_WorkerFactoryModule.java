// Stand-in for androidx.hilt:hilt-work, which no registry here serves: declares the map of worker
// assisted factories, so that it may be empty when no worker binds into it.
package androidx.hilt.work;

import androidx.work.ListenableWorker;
import dagger.Module;
import dagger.multibindings.Multibinds;
import java.util.Map;

@Module
public abstract class HiltWrapper_WorkerFactoryModule {
  @Multibinds
  abstract Map<String, WorkerAssistedFactory<? extends ListenableWorker>> workerFactoryMap();
}
