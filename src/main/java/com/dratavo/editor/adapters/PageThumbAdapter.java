/*
 * Feeds a ListView with one thumbnail row per page of core. Every thumbnail shares a width taken
 * from the max_thumb_width dimension, and each page's height comes from mPagesThumbHeightList;
 * both are rounded down to a multiple of 8. getView binds the page number, applies the focus
 * styling and starts a render task, recording it in tasksList so isLoadingImages can report
 * pending work. setFocusedPage restyles the attached rows and scrolls the chosen page toward the
 * middle of the list. Tags on the ImageView and on the number label tie each recycled row to the
 * page it currently shows.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdfdemo.AsyncTask;
import com.artifex.mupdfdemo.MuSolvaLin;
import com.dratavo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PageThumbAdapter extends BaseAdapter {
    private Context ctx;
    private WeakHashMap<Integer, Bitmap> imageCash = new WeakHashMap<Integer, Bitmap>();
    private LayoutInflater inflater;
    protected MuSolvaLin core;
    private int pagesCount;
    private ListView listView;
    /**
     * The page drawn with the orange border and red label; every other row is drawn gray.
     */
    public int focusedPage = 0;
    private int maxThumbWidth;
    private List<Integer> mPagesThumbHeightList;
    /**
     * Every task that getView starts is added here. A task removes itself only after it delivers a
     * bitmap, so stale or empty results stay listed.
     */
    private ArrayList<PreparePageImage> tasksList = new ArrayList<PreparePageImage>();

    public PageThumbAdapter(Context context, MuSolvaLin mupdf, ListView listView, List<Integer> pagesThumbHeightList) {
        ctx = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        core = mupdf;
        pagesCount = core.countPages();
        this.listView = listView;
        this.mPagesThumbHeightList = pagesThumbHeightList;
        maxThumbWidth = (int) ctx.getResources().getDimension(R.dimen.max_thumb_width);
        // Rounds the width down to a multiple of 8, so 150 becomes 144.
        maxThumbWidth = maxThumbWidth - (maxThumbWidth % 8);
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ImageView ivPageImage;
        TextView tvPageNumber;
        ProgressBar pb;
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.v2_item_list_page_thumb, null);
        }
        ivPageImage = (ImageView) rowView.findViewById(R.id.page_image);
        tvPageNumber = (TextView) rowView.findViewById(R.id.tv_page_number);
        pb = (ProgressBar) rowView.findViewById(R.id.progress);

        tvPageNumber.setText("" + (position + 1));
        // setupFocusedView compares this tag with focusedPage, so it must be set before that call.
        tvPageNumber.setTag(position);
        setupFocusedView(rowView);
        // Start rendering the bitmap for this page
        PreparePageImage ppi = new PreparePageImage(position, ivPageImage, pb);
        tasksList.add(ppi);
        ppi.execute();

        return rowView;
    }

    private void setupFocusedView(View rowView) {
        if (rowView == null) return;
        TextView tv = (TextView) rowView.findViewById(R.id.tv_page_number);
        // Unboxing the tag assumes getView has bound this row; an untagged view would throw
        // NullPointerException.
        final int tag = (Integer) tv.getTag();
        rowView.findViewById(R.id.view_border).setBackground(ctx.getResources().getDrawable((focusedPage == tag) ? R.drawable.v2_page_thumb_border_orange : R.drawable.v2_page_thumb_border_gray));
        tv.setBackgroundColor(ctx.getResources().getColor((focusedPage == tag ? R.color.btn_red_nc : android.R.color.darker_gray)));
    }

    public void setFocusedPage(int page) {
        focusedPage = page;

        ListView listView = this.listView;
        // Both steps for vi_begin leave it at 0 in every case, so the restyle loop starts at the
        // first attached child.
        int vi_begin = 0;
        if (listView.getChildAt(0) != null && listView.getChildAt(0).getTop() < 0)
            vi_begin = 1;

        if (vi_begin != 0)
            vi_begin--;

        // With 5 children, vi_end starts at 4 and drops to 3 if the last row is cut off at the
        // bottom. It cannot equal the child count, so it is then raised to 4 or 5.
        int vi_end = listView.getChildCount() - 1;
        if (listView.getChildAt(vi_end) != null && listView.getChildAt(vi_end).getBottom() > listView.getHeight())
            vi_end--;

        if (vi_end != listView.getChildCount())
            vi_end++;

        for (int i = vi_begin; i <= vi_end; i++) {
            View rowView = listView.getChildAt(i);
            // An index one past the last child returns null from getChildAt and is skipped here.
            if (rowView != null) {
                setupFocusedView(rowView);
            }
        }

        scrollListViewToPosition(listView, page);
    }

    public void scrollListViewToPosition(ListView listView, int page) {
        View firstVisibleView = listView.getChildAt(0);
        if (firstVisibleView != null) {
            int firstItemHeight = firstVisibleView.getHeight();
            // The offset puts the page near the vertical centre. With a 1000 px list and a 200 px
            // first row it lands 400 px from the top, which centres rows of that height. A list
            // with no children yet is not scrolled.
            listView.smoothScrollToPositionFromTop(page, listView.getHeight() / 2 - firstItemHeight / 2);
        }
    }

    private class PreparePageImage extends AsyncTask<Void, Void, Bitmap> {
        private int page;
        private ImageView image;
        private ProgressBar pb;

        public PreparePageImage(int page, ImageView imageView, ProgressBar progressBar) {
            this.page = page;
            this.image = imageView;
            // The ImageView's tag records the newest page assigned to it. When a recycled row is
            // rebound, the older task for that view sees a different tag.
            image.setTag(page);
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
            // Skips rendering once the view has been rebound to another page.
            if ((int) image.getTag() != page) {
                return null;
            } else {
                Bitmap bitmap = imageCash.get(page);
                if (bitmap == null) {
                    // the height is rounded down to a multiple of 8
                    int height = mPagesThumbHeightList.get(page);
                    // A height of 101 becomes 96. Any height under 8 becomes 0 and yields null, so
                    // onPostExecute leaves the spinner showing.
                    int h = height - (height % 8);
                    if(h == 0) return null;
                    bitmap = Bitmap.createBitmap(maxThumbWidth, h, Bitmap.Config.ARGB_8888);
                    core.drawPage(bitmap, page, maxThumbWidth, h, 0, 0, maxThumbWidth, h, new Cookie());
                    imageCash.put(page, bitmap);
                }
                return bitmap;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // Leaves the view alone if it now belongs to another page or nothing was rendered.
            if ((int) image.getTag() != page || b == null)
                return;
            image.setImageBitmap(b);
            pb.setVisibility(View.GONE);
            tasksList.remove(this);
        }
    }

    public boolean isLoadingImages() {
        // Only tasks whose status is RUNNING count as loading; finished tasks still in the list
        // are ignored.
        for (PreparePageImage especialPreparePageImage : tasksList) {
            if (especialPreparePageImage.getStatus() == AsyncTask.Status.RUNNING)
                return true;
        }
        return false;
    }
}
