package editor;

import com.dratavo.common_uses.BusEvent;

import ep.f_2;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcher {
    private final Map<String, f_2<Object>> errorReceivers;
    private final Map<String, f_2<BusEvent>> eventReceivers;
    private final Map<String, f_2<Object>> dataReceivers;

    public EventDispatcher() {
        errorReceivers = new HashMap<>();
        eventReceivers = new HashMap<>();
        dataReceivers = new HashMap<>();
    }

    public void dispatchData(Object data) {
        for (Map.Entry<String, f_2<Object>> entry : dataReceivers.entrySet()) {
            entry.getValue().f(data);
        }
    }

    public void dispatchEvent(BusEvent event) {
        for (Map.Entry<String, f_2<BusEvent>> entry : eventReceivers.entrySet()) {
            f_2<BusEvent> value = entry.getValue();
            if (value == null) {
                com.google.firebase.crashlytics.a_2.a().c("Event receiver with key \"" + entry + "\" is null");
                return;
            }
            value.f(event);
        }
    }

    public void dispatchError(Throwable t) {
        for (Map.Entry<String, f_2<Object>> entry : errorReceivers.entrySet()) {
            entry.getValue().a(t);
        }
    }

    public void addDataReceiver(String key, f_2<Object> subject) {
        dataReceivers.put(key, subject);
    }

    public void addEventReceiver(String key, f_2<BusEvent> subject) {
        eventReceivers.put(key, subject);
    }

    public void addErrorReceiver(String key, f_2<Object> subject) {
        errorReceivers.put(key, subject);
    }
}
