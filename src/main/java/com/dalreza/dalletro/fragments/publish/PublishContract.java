/*
 * Declares the presenter, model and view roles of the publish screen. The view forwards clicks to
 * the presenter, and the presenter subscribes to the model's Observables. Results come back to the
 * view as data, a QR bitmap or a QR file Uri.
 */
package com.dalreza.dalletro.fragments.publish;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.dalletro.data.L2fPublishData;

import io.reactivex.Observable;

/**
 * MVP contract for the publish screen
 */
public interface PublishContract {

    interface PublishPresenter extends MyBasePresenter {

        void onClickFacebook();

        void onClickTwitter();

        void onClickQrCode();

        void onAttachView(Bundle savedInstanceState);

        void onPublishStatusChanged();

        void onClickShareQr();

    }

    /**
     * The presenter subscribes without choosing schedulers, so implementations must emit on a
     * thread where view updates are allowed.
     */
    interface PublishModel {

        Observable<L2fPublishData> getPublishData();

        Observable<Bitmap> provideQr();

        Observable<Uri> getQrFilePath();
    }

    interface PublishView extends BaseLoadingView {

        void setData(L2fPublishData linkDTO);

        void shareUseFb();

        void shareUseTwitter();

        void shareQr(Uri filePath);

        void showQr(Bitmap bitmap);
    }
}
