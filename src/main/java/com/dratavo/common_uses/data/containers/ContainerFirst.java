package com.dratavo.common_uses.data.containers;

/**
 * Holds one value.
 */
public class ContainerFirst<F> {

    private final F first;

    public ContainerFirst(F first) {
        this.first = first;
    }

    public F getFirst() {
        return first;
    }
}
