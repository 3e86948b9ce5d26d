/*
 * Supplies icon rows for an AdapterView, one row per drawable in iconResIds. modes holds the
 * matching name at the same index. getItem returns the drawable id, and getItemId returns the
 * position.
 */
package app.viewtypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class ModeIconAdapter extends BaseAdapter {

    private Context context;
    private static int [] iconResIds = {DrawableRes.forward, DrawableRes.backward, DrawableRes.doubleArrow};
    /**
     * Index-aligned with iconResIds: position 1 is both the backward icon and the "backward" mode.
     */
    public static String[] modes = {"forward", "backward", "double"};

    public ModeIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return iconResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return iconResIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored; the view returned is
        // the inner ImageView, not the inflated root.
        View view = LayoutInflater.from(context).inflate(LayoutRes.mode_icon, null);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.icon);
        imageView.setImageResource(iconResIds[position]);
        return imageView;
    }

}
