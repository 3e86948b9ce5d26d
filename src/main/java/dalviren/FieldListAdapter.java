/*
 * Lists editor field ids as single text rows and reports a tapped field to the listener. The row
 * whose id equals the preselected name gets a tick. The pair's first value is that name and its
 * second value is the list of fields.
 */
package dalviren;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

import l2f.model.EditorField;

public class FieldListAdapter extends RecyclerView.Adapter<FieldListAdapter.FieldViewHolder> {
    private List<EditorField> fields;
    private final OnFieldSelectedListener listener;
    private final String selectedName;

    public FieldListAdapter(Pair<String, List<EditorField>> pair, OnFieldSelectedListener listener) {
        this.fields = pair.second;
        this.selectedName = pair.first;
        this.listener = listener;
    }

    private void onFieldClicked(int position, View view) {
        listener.onFieldSelected(fields.get(position));
    }

    @Override
    public int getItemCount() {
        return fields == null ? 0 : fields.size();
    }

    @Override
    public void onBindViewHolder(FieldViewHolder holder, int position) {
        EditorField field = fields.get(position);
        // The end drawable is set on every bind, with 0 clearing it, so a recycled row never keeps
        // another field's tick. A null selected name matches no field.
        labelOf(holder).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, field.getFieldId().equals(selectedName) ? R.drawable.ic_tick : 0, 0);
        labelOf(holder).setText(field.getFieldId());
        // Captures the position at bind time and uses it to look up the field on click.
        labelOf(holder).setOnClickListener(view -> onFieldClicked(position, view));
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_l2f_editor_field, parent, false));
    }

    public interface OnFieldSelectedListener {
        void onFieldSelected(EditorField field);
    }

    public static class FieldViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        public FieldViewHolder(View v) {
            super(v);
            // The root of the inflated item layout must itself be a TextView, or this cast throws.
            label = (TextView) v;
        }
    }


    static TextView labelOf(FieldViewHolder holder) {
        return holder.label;
    }
}
