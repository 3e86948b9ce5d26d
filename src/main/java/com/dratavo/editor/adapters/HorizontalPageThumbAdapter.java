/*
 * Builds the cells of a page-thumbnail strip, one per (width, height) pair in mPagesThumbSizeList.
 * getView sizes each cell's image to its pair, labels it with the 1-based page number and colours
 * the label and border by that page's checkList flag. It then starts a PreparePageImage task that
 * calls core.drawPage to render the page. Rendered bitmaps go into imageCash, keyed by page index,
 * so a later bind of the same page can skip drawing while the entry is still held.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdfdemo.AsyncTask;
import com.artifex.mupdfdemo.MuSolvaLin;
import com.dratavo.R;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class HorizontalPageThumbAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Weak keys let entries be dropped. A dropped page is simply drawn again the next time its
     * cell is bound.
     */
    private WeakHashMap<Integer, Bitmap> imageCash = new WeakHashMap<Integer, Bitmap>();
    private LayoutInflater inflater;
    protected MuSolvaLin core;
    /**
     * Holds one pixel (width, height) pair per page. Its size is the item count, and each pair
     * sizes both the ImageView and the rendered bitmap.
     */
    private List<Pair<Integer, Integer>> mPagesThumbSizeList;
    private HashMap<Integer, Boolean> checkList;
    private int maxH = 0;


    public HorizontalPageThumbAdapter(Context context, MuSolvaLin mupdf, List<Pair<Integer, Integer>> pagesThumbSizeArray, HashMap<Integer, Boolean> checkList) {
        ctx = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        core = mupdf;
        this.mPagesThumbSizeList = pagesThumbSizeArray;
        // Keeps the largest height across all pages in maxH. An empty list leaves it at 0.
        for (Pair<Integer, Integer> pair : mPagesThumbSizeList) {
            if (pair.second > maxH)
                maxH = pair.second;
        }

        this.checkList = checkList;
    }

    @Override
    public int getCount() {
        return mPagesThumbSizeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        ViewHolder holder;
        // A new row is inflated once and its holder is stored as the row's tag. A recycled row
        // reads the holder back, so findViewById runs only on inflation.
        if (view == null) {
            holder = new ViewHolder();

            rowView = inflater.inflate(R.layout.v2_page_thumb_item, viewGroup, false);
            holder.parentView = (RelativeLayout) rowView.findViewById(R.id.parent_view);
            holder.ivPageThumb = (ImageView) rowView.findViewById(R.id.page_image);
            holder.border = rowView.findViewById(R.id.view_border);
            holder.tvPageNumber = (TextView) rowView.findViewById(R.id.tv_page_number);
            holder.pb = (ProgressBar) rowView.findViewById(R.id.progress);
            rowView.setTag(holder);
        } else {
            rowView = view;
            holder = (ViewHolder) rowView.getTag();
        }

        // New layout params are set on every bind because a recycled row may last have shown a
        // page of a different size.
        holder.ivPageThumb.setLayoutParams(new RelativeLayout.LayoutParams(mPagesThumbSizeList.get(position).first, mPagesThumbSizeList.get(position).second));
        // Start rendering the bitmap for this page
        (new PreparePageImage(position, holder.ivPageThumb, holder.pb)).execute();

        int resColorValue;
        int borderColorResValue;

        // checkList needs an entry for every position, because get returns null for a missing key
        // and unboxing null throws NullPointerException. True selects the orange border and red
        // label; false selects gray for both.
        if (checkList.get(position)) {
            resColorValue = R.color.btn_red_nc;
            borderColorResValue = R.drawable.v2_page_thumb_border_orange;
        } else {
            resColorValue = R.color.unselected_page_border;
            borderColorResValue = R.drawable.v2_page_thumb_border_gray;
        }
        int color = ResourcesCompat.getColor(ctx.getResources(), resColorValue, null);
        holder.tvPageNumber.setBackgroundColor(color);
        // The addition runs before the string concatenation, so position 4 shows "5".
        holder.tvPageNumber.setText(position + 1 + "");

        final Drawable border = ResourcesCompat.getDrawable(ctx.getResources(), borderColorResValue, null);
        holder.border.setBackground(border);
        return rowView;
    }

    private class PreparePageImage extends AsyncTask<Void, Void, Bitmap> {
        private int page;
        private ImageView image;
        private ProgressBar pb;

        public PreparePageImage(int page, ImageView imageView, ProgressBar progressBar) {
            this.page = page;
            this.image = imageView;
            this.pb = progressBar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            image.setImageBitmap(null);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = imageCash.get(page);
            // On a cache miss a new ARGB_8888 bitmap is made at four bytes per pixel, so a 120×160
            // page takes 76,800 bytes. drawPage then renders the whole page, scaled to that size,
            // from the origin.
            if (bitmap == null) {
                // Render this page as a bitmap
                bitmap = Bitmap.createBitmap(mPagesThumbSizeList.get(page).first, mPagesThumbSizeList.get(page).second, Bitmap.Config.ARGB_8888);
                core.drawPage(bitmap, page, mPagesThumbSizeList.get(page).first, mPagesThumbSizeList.get(page).second, 0, 0, mPagesThumbSizeList.get(page).first, mPagesThumbSizeList.get(page).second, new Cookie());
                imageCash.put(page, bitmap);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // Shows the bitmap and hides the spinner that onPreExecute made visible.
            image.setImageBitmap(b);
            pb.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder {
        public ImageView ivPageThumb;
        public TextView tvPageNumber;
        public ProgressBar pb;
        public View border;
        public RelativeLayout parentView;
    }
}
