/*
 * Shows each string of one string-array resource as a row with a single text view; the array is
 * read once in the constructor, so its length fixes the item count.
 */
package app.otherapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

public class DescriptionAdapter  extends RecyclerView.Adapter<DescriptionAdapter.DescriptionViewHolder> {
    private String[] descriptions;

    public DescriptionAdapter(Context ctx, int descriptioonsRes) {
        // descriptioonsRes must name a string-array resource, which is read here and not reloaded
        // when rows are rebound.
        this.descriptions = ctx.getResources().getStringArray(descriptioonsRes);
    }

    @Override
    public int getItemCount() {
        return descriptions.length;
    }

    @Override
    public void onBindViewHolder(DescriptionViewHolder holder, int pos) {
        // pos indexes straight into the array and stays within 0 to length minus 1, as
        // getItemCount reports.
        holder.text.setText(descriptions[pos]);
    }

    @Override
    public DescriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DescriptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_app_description_list_item, viewGroup, false));
    }

    static class DescriptionViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public DescriptionViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.description);
        }
    }

}
