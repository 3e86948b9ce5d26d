/*
 * Abstract generic class implementing i8.a_2 with type arguments T and b_2; it declares no
 * members.
 */
package mapping;

import m8.b_2;

public abstract class BaseMapper<T> implements i8.a_2<T, b_2> {
}
