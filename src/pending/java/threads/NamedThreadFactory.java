/*
 * Creates threads from the default thread factory, wrapping each task in a PriorityRunnable that
 * sets the default thread priority before running it, and gives every thread the same fixed name.
 */
package threads;

import d6.p_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate = Executors.defaultThreadFactory();
    private final String name;

    public NamedThreadFactory(String name) {
        p_2.k(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = delegate.newThread(new PriorityRunnable(runnable, 0));
        newThread.setName(name);
        return newThread;
    }
}
