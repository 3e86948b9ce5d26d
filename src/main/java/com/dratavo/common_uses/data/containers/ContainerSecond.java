package com.dratavo.common_uses.data.containers;

/**
 * Holds two values.
 */
public class ContainerSecond<F, S> extends ContainerFirst<F> {

    private final S second;

    public ContainerSecond(F first, S second) {
        super(first);
        this.second = second;
    }

    public S getSecond() {
        return second;
    }
}
