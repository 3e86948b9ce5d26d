package com.dratavo.common_uses.data.containers;

/**
 * Holds three values.
 */
public class ContainerThird<F, S, T> extends ContainerSecond<F, S> {

    private final T third;

    public ContainerThird(F first, S second, T third) {
        super(first, second);
        this.third = third;
    }

    public T getThird() {
        return third;
    }
}
