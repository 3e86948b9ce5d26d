package app.mydocs.list2;

/**
 * For holders that can clear their own selection state.
 */
public interface SelectableViewHolder {

    void resetSelection();
}
