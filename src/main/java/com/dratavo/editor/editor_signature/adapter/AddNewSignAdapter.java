/*
 * Lists the ways to add a new signature or image as RecyclerView rows, each showing an icon, title
 * and description taken from an AddNewSignItem constant. The constructor picks the starting set:
 * in signature mode it is filtered by subtype, otherwise it is just gallery and camera.
 * dismissNotInitials can later swap the set for text alone. A tapped row hands its AddNewSignItem
 * to the ClickListener given at construction.
 */
package com.dratavo.editor.editor_signature.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddNewSignAdapter extends RecyclerView.Adapter<AddNewSignAdapter.AddNewSignViewHolder> {

    /**
     * May be the fixed-size list returned by Arrays.asList, so it is replaced wholesale rather
     * than added to.
     */
    private List<AddNewSignItem> items;
    private ClickListener clickListener;

    public AddNewSignAdapter(ClickListener clickListener, boolean isSignatures, String[] restrictedSubtypes) {
        this.clickListener = clickListener;
        if(isSignatures) {
            items = AddNewSignItem.getItemsExcludingRestricted(restrictedSubtypes);
        } else {
            items = new ArrayList<>();
            items.add(AddNewSignItem.GALLERY);
            items.add(AddNewSignItem.CAMERA);
        }
    }

    @Override
    public AddNewSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_sign_item, parent, false);
        return new AddNewSignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddNewSignViewHolder holder, int position) {
        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), items.get(position).drawableRes));
        holder.title.setText(items.get(position).titleRes);
        holder.desc.setText(items.get(position).descRes);
        holder.itemView.setOnClickListener(v -> clickListener.onClick(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with a new list holding only TEXT and redraws the whole list, whatever
     * mode the adapter started in.
     */
    public void dismissNotInitials() {
        items = new ArrayList<>();
        items.add(AddNewSignItem.TEXT);
        notifyDataSetChanged();
    }

    /**
     * Each constant pairs its drawable and string resources with a subtype string. GALLERY and
     * CAMERA share the subtype image, so subtype filtering keeps or drops both together.
     */
    public enum AddNewSignItem {

        TEXT(R.drawable.ic_sign_text, R.string.add_new_signature_item_text_title, R.string.add_new_signature_item_text_desc, "text"),
        DRAW(R.drawable.ic_sign_draw, R.string.add_new_signature_item_draw_title, R.string.add_new_signature_item_draw_desc, "curve"),
        GALLERY(R.drawable.ic_sign_gallery, R.string.add_new_signature_item_gallery_title, R.string.add_new_signature_item_gallery_desc, "image"),
        CAMERA(R.drawable.ic_sign_camera, R.string.add_new_signature_item_camera_title, R.string.add_new_signature_item_camera_desc, "image");

        public int drawableRes;
        public int titleRes;
        public int descRes;
        public String subtype;

        AddNewSignItem(int drawableRes, int titleRes, int descRes, String subtype) {
            this.drawableRes = drawableRes;
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.subtype = subtype;
        }

        /**
         * With a null or empty array, all four constants come back in declaration order as a
         * fixed-size list. Otherwise only constants whose subtype appears in the array are kept:
         * {"curve", "text"} gives TEXT, DRAW; {"image"} gives GALLERY, CAMERA. An array naming no
         * known subtype gives an empty list.
         */
        public static List<AddNewSignItem> getItemsExcludingRestricted(String[] restrictedSubtypes) {
            if(restrictedSubtypes == null || restrictedSubtypes.length == 0) {
                return Arrays.asList(AddNewSignItem.values());
            }
            List<String> excludedSubtypes = Arrays.asList(restrictedSubtypes);
            List<AddNewSignItem> result = new ArrayList<>();
            for (AddNewSignItem addNewSignItem : AddNewSignItem.values()) {
                if(excludedSubtypes.contains(addNewSignItem.subtype)) {
                    result.add(addNewSignItem);
                }
            }
            return result;
        }

    }

    class AddNewSignViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView desc;

        public AddNewSignViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
        }
    }

    public interface ClickListener {
        void onClick(AddNewSignItem item);
    }

}
