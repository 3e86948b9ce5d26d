/*
 * Feeds an AdapterView with placeholder thumbnails: each position shows the same empty-file
 * drawable inside a padded, center-cropped ImageView. The count is the length of the drawable
 * array. There is no backing item data, so getItem returns null and every id is 0. Views are
 * recycled through convertView, and setup runs only when a new ImageView is created.
 */
package app.mydocs.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dratavo.R;

public class DefaultThumbnailAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Every entry is the same drawable, so adding or removing entries changes only how many
     * placeholders appear.
     */
    private final Integer[] thumbnails = {R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail};

    public DefaultThumbnailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return thumbnails.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Scale type, bounds and padding are set only on new views. A recycled convertView is cast
        // straight to ImageView and keeps the setup it received when this adapter created it.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The dimension is converted to whole pixels and applied equally on all four sides.
            int paddingSize = context.getResources().getDimensionPixelSize(R.dimen.padding_left_right_small);
            imageView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        } else {
            imageView = (ImageView) convertView;
        }
        // Only the image changes per position, which is why a recycled view can be reused without
        // further setup.
        imageView.setImageResource(thumbnails[position]);
        return imageView;
    }
}
