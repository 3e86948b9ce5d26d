package app.dialog2;

import com.ixvizo.utils.ObservableMap;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A HashMap-backed observable map that is declared Serializable.
 */
public final class SerializableMap<X, Y> extends ObservableMap<X, Y, HashMap<X, Y>> implements Serializable {
    public SerializableMap(boolean z) {
        super(z);
        this.setMap(new HashMap<>());
    }

    public SerializableMap(boolean z, int n, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 0 of n is set, the flag defaults to false.
        this((n & 1) != 0 ? false : z);
    }
}
