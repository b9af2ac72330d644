/*
 * Stand-in for the leak watcher the app reaches as com.a.a (shortened names; by the calls, a
 * LeakCanary 1.x RefWatcher; not on the class path here): BaseFragment.onDestroy hands it each
 * fragment that is done with (unregister(this)), for it to watch whether the fragment is let go.
 * The stand-in keeps what it is told about through weak references, so it keeps none of them
 * alive; retained() lists those still reachable (after a GC, a leak).
 */
package com.a.a;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b {

    private final List<WeakReference<Object>> watched = new ArrayList<>();

    b() {
    }

    /** Watches object, which its owner is done with. */
    public synchronized void unregister(Object object) {
        if (object != null) {
            watched.add(new WeakReference<>(object));
        }
    }

    /** The watched objects that are still reachable, in the order they were handed over. */
    public synchronized List<Object> retained() {
        List<Object> out = new ArrayList<>();
        for (Iterator<WeakReference<Object>> it = watched.iterator(); it.hasNext(); ) {
            Object o = it.next().get();
            if (o == null) {
                it.remove();
            } else {
                out.add(o);
            }
        }
        return out;
    }
}
