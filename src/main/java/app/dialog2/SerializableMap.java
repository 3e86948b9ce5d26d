package app.dialog2;

import com.ixvizo.utils.ObservableMap;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A HashMap-backed observable map that is declared Serializable.
 */
public final class SerializableMap<X, Y> extends ObservableMap<X, Y, HashMap<X, Y>> implements Serializable {
    public SerializableMap(boolean notifyOnObserve) {
        super(notifyOnObserve);
        this.setMap(new HashMap<>());
    }

    public SerializableMap(boolean notifyOnObserve, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 0 of mask is set, the flag defaults to false.
        this((mask & 1) != 0 ? false : notifyOnObserve);
    }
}
