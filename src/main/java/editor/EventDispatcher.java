/*
 * Fans one item out to every subject registered in the matching keyed map for data, events or
 * errors, which EditorSession fills through its register methods. Registering a key again replaces
 * the earlier subject, and HashMap gives no delivery order.
 */
package editor;

import com.dratavo.common_uses.BusEvent;

import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcher {
    private final Map<String, Subject<Object>> errorReceivers;
    private final Map<String, Subject<BusEvent>> eventReceivers;
    private final Map<String, Subject<Object>> dataReceivers;

    public EventDispatcher() {
        errorReceivers = new HashMap<>();
        eventReceivers = new HashMap<>();
        dataReceivers = new HashMap<>();
    }

    public void dispatchData(Object data) {
        for (Map.Entry<String, Subject<Object>> entry : dataReceivers.entrySet()) {
            entry.getValue().onNext(data);
        }
    }

    public void dispatchEvent(BusEvent event) {
        for (Map.Entry<String, Subject<BusEvent>> entry : eventReceivers.entrySet()) {
            Subject<BusEvent> value = entry.getValue();
            if (value == null) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Event receiver with key \"" + entry + "\" is null");
                return;
            }
            value.onNext(event);
        }
    }

    /**
     * onError terminates each error subject, so under RxJava rules later items sent to the same
     * subject are ignored.
     */
    public void dispatchError(Throwable t) {
        for (Map.Entry<String, Subject<Object>> entry : errorReceivers.entrySet()) {
            entry.getValue().onError(t);
        }
    }

    /**
     * The key serves only to replace an earlier receiver registered under it.
     */
    public void addDataReceiver(String key, Subject<Object> subject) {
        dataReceivers.put(key, subject);
    }

    public void addEventReceiver(String key, Subject<BusEvent> subject) {
        eventReceivers.put(key, subject);
    }

    public void addErrorReceiver(String key, Subject<Object> subject) {
        errorReceivers.put(key, subject);
    }
}
