/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package com.dalreza.s2s.model.data;

public final class Defaults {
}
