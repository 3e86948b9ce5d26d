/*
 * Wraps a lazily created list of integers; every member goes through getValues, so the list exists
 * before any add or remove.
 */
package l2f.model;

import java.util.ArrayList;
import java.util.List;

public class IntegerList
{
    List<Integer> values;

    public void add(int value) {
        getValues().add(value);
    }

   public List<Integer> getValues()
    {
        if (values == null) {
            values = new ArrayList<>();
        }
        return values;
    }

    public boolean remove(Integer sourceId) {
        return getValues().remove(sourceId);
    }
}
