/*
 * Shows Salesforce folders and files in a list and loads further pages as the user scrolls. On
 * activity creation it builds its own presenter, attaches itself and starts login. On resume it
 * closes itself if the presenter reports that login is unfinished. A scroll listener holds the
 * paging state: showData resets it for a new listing, addData appends a page and clears the
 * loading flag, and isHasNextPage decides whether more requests are allowed.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.fragments.fileexplorers.AdapterItem;
import com.dratavo.mydocs.fragments.fileexplorers.base.BaseContract;
import com.dratavo.mydocs.fragments.fileexplorers.base.BaseFileExplorerFragment;

import java.util.List;

public class SalesforceFileFragment extends BaseFileExplorerFragment implements
        SalesforceContract.SalesforceView {
    public static final int REQUEST_CODE_EXPORT = 91;
    public static final String SALESFORCE_UPLOAD_TYPE = "salesforce";

    private SalesforcePresenter presenter;
    private ScrollListener scrollListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new SalesforcePresenter();
        presenter.attachView(this);
        // The view must be attached before onCreate, because login results are reported back
        // through it.
        presenter.onCreate(savedInstanceState, getActivity(), export);
    }

    @Override
    protected int getRequestCode() {
        return REQUEST_CODE_EXPORT;
    }

    @Override
    protected String getUploadType() {
        return SALESFORCE_UPLOAD_TYPE;
    }

    @Override
    protected int getCloudName() {
        return R.string.add_new_form_dialog_cloud_salesforce;
    }

    @Override
    public BaseContract.FileExplorerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If login has not finished by the time the fragment resumes, the fragment closes itself.
        if (!presenter.isLoginFinished())
            closeFragment();
    }

    @Override
    protected void initScrollListener() {
        scrollListener = new ScrollListener();
        // addData, isHasNextPage and showData all write to this listener, so it must exist before
        // any of them is called.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void addData(List<AdapterItem> folderItemList) {
        adapter.addItems(folderItemList);
        // A delivered page clears the loading flag; a failed page request leaves it set until the
        // next listing.
        scrollListener.isLoading = false;
    }

    @Override
    public void isHasNextPage(boolean isHasNextPage) {
        scrollListener.isHasNextPage = isHasNextPage;
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * page counts the pages requested after the first listing, which is page 0. isLoading
         * blocks a second request while one is running, and isHasNextPage is set from the
         * presenter's pagination flags.
         */
        int page = 0;
        boolean isLoading = false, isHasNextPage = false;
        private int pastVisibleItems, visibleItemCount, totalItemCount;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires the RecyclerView to use a LinearLayoutManager.
            pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            visibleItemCount = recyclerView.getLayoutManager().getChildCount();
            totalItemCount = recyclerView.getLayoutManager().getItemCount();

            // Request the next page once the user scrolls down to the end of the list
            if (dy > 0) {
                if (!isLoading && isHasNextPage) {
                    // With 20 items, first visible position 12 and 8 visible rows, 12 + 8 = 20
                    // reaches the total, so page goes from 0 to 1 and page 1 is requested.
                    if (((visibleItemCount + pastVisibleItems) >= totalItemCount)) {
                        isLoading = true;
                        page++;
                        presenter.providePagination(page);
                    }
                }
            }
        }
    }

    @Override
    public void showData(List<AdapterItem> folderItemList) {
        super.showData(folderItemList);
        // A fresh listing starts paging over from page 0 and allows the next request.
        scrollListener.page = 0;
        scrollListener.isLoading = false;
    }
}
