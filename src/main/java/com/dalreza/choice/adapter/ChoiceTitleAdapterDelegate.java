/*
 * Renders plain String entries of ChoiceAdapter's list as section headers. It inflates the header
 * layout and sets its text to the string itself.
 */
package com.dalreza.choice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;

import java.util.List;

public class ChoiceTitleAdapterDelegate implements AdapterDelegate {
    @Override
    public boolean isForViewType(List items, int position) {
        // Any String in the list counts as a title, so groups of choices have to be wrapped in
        // ChoiceItemsWrapper rather than given as text.
        return items.get(position) instanceof String;
    }

    @Override
    public int getViewType() {
        return ChoiceAdapter.TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item_header, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder) {
        ((TitleViewHolder) holder).title.setText((String) data.get(position));
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header);
        }
    }
}
