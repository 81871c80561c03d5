// Stand-in for MMCE's main mod class: its logger and its queue of tasks run at the end of a world tick.
package hellfirepvp.modularmachinery;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModularMachinery {
    public static final Logger log = LogManager.getLogger("modularmachinery");
    public static final TaskExecutor EXECUTE_MANAGER = new TaskExecutor();

    /** Tasks handed over during a tick, run by the world once its tile entities have updated. */
    public static class TaskExecutor {
        private final List<Runnable> syncTasks = new ArrayList<>();

        public synchronized void addSyncTask(Runnable task) { syncTasks.add(task); }

        public void runSyncTasks() {
            List<Runnable> tasks;
            synchronized (this) {
                tasks = new ArrayList<>(syncTasks);
                syncTasks.clear();
            }
            tasks.forEach(Runnable::run);
        }
    }
}
