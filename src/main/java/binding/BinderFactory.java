/*
 * Maps an integer view type to the binder that should handle it.
 */
package binding;

public interface BinderFactory {
    AbstractViewHolderBinder create(int viewType);
}
