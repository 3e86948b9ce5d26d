package com.dratavo.editor.editor_signature.fragment.draw_sign;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;

import io.reactivex.Observable;

/**
 * Contract for the draw signature screen: the view shows results, the presenter reacts to saves,
 * the model stores the curve.
 */
public interface DrawSignContract {

    /**
     * Extends the loading view so the presenter can show and dismiss progress around a save.
     */
    interface DrawSignView extends BaseLoadingView {
        /**
         * Show tool list screen.
         */
        void showListScreen();

        /**
         * Use sign.
         * @param output output container
         */
        void useSign(OutputContainer output);

    }

    interface DrawSignPresenter extends MyBasePresenter {
        /**
         * Call, when drawing signature active with curve sign type.
         * @param region Curve region
         * @param id Curve tool id, or null for a new one
         * @param use true - save and use curve
         */
        void onCurveSignatureSave(Operation region, String id, boolean use);
    }

    /**
     * The returned Observable emits the saved container that is later handed to the view.
     */
    interface DrawSignModel {
        /**
         * Saves region
         * @param region Curve region
         * @param id Curve tool id, or null for a new one
         */
        Observable<OutputContainer> sendDrawSign(Operation region, String id);
    }

}
