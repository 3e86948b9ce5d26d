/*
 * Supplies tag chips for the smart folder screen and a grid layout manager sized to the
 * RecyclerView's width. The span size lookup measures how many chips fit in one row, and that
 * count becomes the grid's column count.
 */
package com.dratavo.mydocs.smartfolder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.adapter.ChipRecyclerViewAdapter;
import com.utils.AutoSpanSizeLookUp;
import com.utils.WrapContentGridLayoutManager;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SmartFolderChipRecyclerViewAdapter extends ChipRecyclerViewAdapter {

  public SmartFolderChipRecyclerViewAdapter(Context context,
                                            List<UserInfo.Tag.Catalog> tags,
                                            PublishSubject<UserInfo.Tag.Catalog> tagClickListener,
                                            boolean closable) {
    super(context, tags, tagClickListener, closable);
  }

  /**
   * Ignores the tag and returns the adapter-wide closable flag, so either every chip is closable
   * or none is.
   */
  @Override
  protected boolean isClosable(UserInfo.Tag.Catalog tag) {
    return closable;
  }

  public static RecyclerView.LayoutManager getLayoutManager(Context context,
                                             SmartFolderChipRecyclerViewAdapter tagsAdapter,
                                             RecyclerView tagsRV) {
    // The RecyclerView must already be laid out, because getWidth() returns 0 before layout; 32 is
    // taken off before measuring rows.
    int width = tagsRV.getWidth() - 32;
    AutoSpanSizeLookUp lookUp = new AutoSpanSizeLookUp(tagsAdapter, width);
    // Clamped to at least 1 because GridLayoutManager rejects a span count below 1, which a narrow
    // or unmeasured view could otherwise give.
    int maxCount = Math.max(lookUp.getMaxCountOfCellsInRow(), 1);
    GridLayoutManager layoutManager = new WrapContentGridLayoutManager(context, maxCount, LinearLayoutManager.VERTICAL, false);
    // The same lookup supplies both the total span count and each chip's span, so the two stay
    // consistent.
    layoutManager.setSpanSizeLookup(lookUp);
    return layoutManager;
  }
}
