/*
 * Contract for the sign-type chooser screen, split into view, model and presenter roles. The
 * presenter takes list taps and picked image uris, and either tells the view which screen to show
 * or asks the model to publish the file. The view also keeps the uri of an upload in progress so
 * it can resend it after recreation.
 */
package com.dratavo.editor.editor_signature.fragment.chooser;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.editor.editor_signature.adapter.AddNewSignAdapter;

import io.reactivex.Observable;

public interface SignTypeContract {

    interface SignTypeView extends BaseLoadingView {

        void showDrawScreen();
        void showTextScreen();
        void showCameraScreen();
        void showGalleryScreen();
        /**
         * The presenter passes its own signature flag into rsGallery.
         */
        void showListScreen(boolean rsGallery);
        void showEditScreen(Uri fileUri);
        void dismissNotInitials();
        /**
         * Called with the uri when an upload starts and with null once it succeeds.
         */
        void setNotHandledUri(@Nullable Uri uri);

    }

    interface SignTypeModel {
        Observable<Object> publishFile(Uri uri, boolean isSign);
        boolean isInitials();
    }

    interface SignTypePresenter extends MyBasePresenter {
        void onClickAdd(AddNewSignAdapter.AddNewSignItem item);
        void onGalleryImageChoose(Uri uri);
        void onCameraImageChoose(Uri uri);
        void sendPhoto(Uri uri);
        void setSignature(boolean signature);
    }
}
