/*
 * Groups the three MVP roles of the top-forms screen. The presenter loads forms when the screen is
 * created and reacts to a pick. The view shows the items and receives the chosen form as a string.
 * The model supplies the list as an Observable.
 */
package com.dratavo.mydocs.activity.top;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.mydocs.activity.top.data.TopFormsItem;

import io.reactivex.Observable;

import java.util.List;

public interface TopFormsContract {

    interface TopFormsPresenter extends MyBasePresenter {
        void onCreate(Bundle savedState);
        void onItemChoosed(TopFormsItem item);
    }

    interface TopFormsView extends BaseLoadingView {
        void showItems(List<TopFormsItem> items);
        void onItemChoosed(String formData);
    }

    interface TopFormsModel {
        Observable<List<TopFormsItem>> getForms();
    }

}
