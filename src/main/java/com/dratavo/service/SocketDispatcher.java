/*
 * Fans socket signals out to subscribers held in three maps keyed by string. Events reach event
 * receivers through onNext, and the object passed to onDestroy reaches disconnect receivers
 * through onNext. Exceptions reach exception receivers through onError. Each register call puts a
 * subject under its key and replaces any subject already there. Each unregister call removes that
 * key. Delivery follows HashMap iteration order, which is not defined.
 */
package com.dratavo.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.common_uses.BusEvent;

import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

public class SocketDispatcher {

    /**
     * One subject per key in each map. A HashMap accepts null values, which onEvent checks for.
     */
    private final Map<String, Subject<Object>> exceptionReceivers = new HashMap<>();
    private final Map<String, Subject<BusEvent>> eventReceivers = new HashMap<>();
    private final Map<String, Subject<Object>> disconnectReceivers = new HashMap<>();

    public void registerExceptionReceiver(String receiverKey, Subject<Object> exceptionReceiver) {
        exceptionReceivers.put(receiverKey, exceptionReceiver);
    }

    public void registerEventReceivers(String receiverKey, Subject<BusEvent> eventReceiver) {
        eventReceivers.put(receiverKey, eventReceiver);
    }

    public void registerDisconnectReceivers(String receiverKey, Subject<Object> disconnectReceiver) {
        disconnectReceivers.put(receiverKey, disconnectReceiver);
    }
    public void unregisterExceptionReceiver(String exceptionReceiverKey) {
        exceptionReceivers.remove(exceptionReceiverKey);
    }

    public void unregisterEventReceivers(String eventReceiverKey) {
        eventReceivers.remove(eventReceiverKey);
    }

    public void unregisterDisconnectReceivers(String disconnectReceiverKey) {
        disconnectReceivers.remove(disconnectReceiverKey);
    }

    public void onEvent(BusEvent wsEvent) {
        for (Map.Entry<String, Subject<BusEvent>> eventReceiverSubject : eventReceivers.entrySet()) {
            Subject<BusEvent> eventReceiver = eventReceiverSubject.getValue();
            // A null subject stops delivery: the entry is logged to Crashlytics, and receivers not
            // yet reached in this pass do not get the event.
            if (eventReceiver != null) {
                eventReceiver.onNext(wsEvent);
            } else {
                FirebaseCrashlytics.getInstance().log("Event receiver with key \""+eventReceiverSubject+"\" is null");
                return;
            }
        }
    }

    /**
     * Passes the object, which need not be a Throwable, to each disconnect subject through onNext.
     * The subjects are not terminated, so they can receive later signals.
     */
    public void onDestroy(Object throwable) {
        for (Map.Entry<String, Subject<Object>> disconnectReceiverSubject : disconnectReceivers.entrySet()) {
            Subject<Object> disconnectReceiver = disconnectReceiverSubject.getValue();
            disconnectReceiver.onNext(throwable);
        }
    }

    /**
     * Unlike the other two methods, this ends each exception subject with onError. A terminated
     * RxJava subject emits nothing further, so a receiver needs a new subject registered to hear
     * of a later exception.
     */
    public void onException(Throwable throwable) {
        for (Map.Entry<String, Subject<Object>> exceptionReceiverSubject : exceptionReceivers.entrySet()) {
            Subject<Object> exceptionReceiver = exceptionReceiverSubject.getValue();
            exceptionReceiver.onError(throwable);
        }
    }
}
