/*
 * Sets the labels and icons of a two-button bar for each page of a paged flow. Each controller
 * handles only its own page indexes and returns true once it has drawn the buttons.
 * CompositeController asks the controllers in order and stops at the first that accepts. The
 * publish page also depends on publish state, which reaches Controller4 through onStatusChanged
 * and is remembered for later page changes. The buttons are held through weak references, so the
 * bar does not keep the views alive.
 */
package com.dalreza.dalletro.utils;

import android.widget.TextView;

import com.dratavo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public interface ButtonsController {
    /**
     * Returns true when this controller claims the page and has updated the buttons, and false to
     * let another controller try.
     */
    boolean onFragmentChanged(int currentPageIndex);

    interface DocumentStatusCallback {
        /**
         * Stores the new publish state and redraws if currentItem is the publish page.
         */
        void onStatusChanged(boolean isPublish, int currentItem);
    }

    abstract class AbstractController implements ButtonsController {

        protected WeakReference<TextView> btnLeft;
        protected WeakReference<TextView> btnRight;

        public AbstractController(TextView btnLeft, TextView btnRight) {
            this.btnLeft = new WeakReference<>(btnLeft);
            this.btnRight = new WeakReference<>(btnRight);
        }
    }

    class Controller1 extends AbstractController {

        public Controller1(TextView btnLeft, TextView btnRight) {
            super(btnLeft, btnRight);
        }

        @Override
        public boolean onFragmentChanged(int currentPageIndex) {
            // Projects page: cancel on the left and next on the right; clearing the left drawables
            // removes an arrow that another page may have set.
            if (currentPageIndex == L2fFragmentsFactory.PAGE_PROJECTS) {
                btnLeft.get().setText(R.string.l2f_btn_cancel);
                btnRight.get().setText(R.string.l2f_btn_next);

                btnLeft.get().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                btnRight.get().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_stroke_right_7_12, 0);

                return true;
            }
            return false;
        }
    }

    class Controller2And3 extends AbstractController {

        public Controller2And3(TextView btnLeft, TextView btnRight) {
            super(btnLeft, btnRight);
        }

        @Override
        public boolean onFragmentChanged(int currentPageIndex) {
            // The security-and-recipient and notification-and-storage pages share back and next
            // labels, with arrows on both sides.
            if (currentPageIndex == L2fFragmentsFactory.PAGE_SECURITY_AND_RECIPIENT || currentPageIndex == L2fFragmentsFactory.PAGE_NOTIFICATION_AND_STORAGE) {
                btnLeft.get().setText(R.string.l2f_btn_back);
                btnRight.get().setText(R.string.l2f_btn_next);

                btnLeft.get().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_stroke_left_7_12, 0, 0, 0);
                btnRight.get().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_stroke_right_7_12, 0);
                return true;
            }
            return false;
        }
    }

    class Controller4 extends AbstractController implements DocumentStatusCallback {
        /**
         * Last publish state from onStatusChanged; it is false until the first call, so the button
         * reads publish by default.
         */
        private boolean isPublish;

        public Controller4(TextView btnLeft, TextView btnRight) {
            super(btnLeft, btnRight);
        }


        @Override
        public void onStatusChanged(boolean isPublish, int currentItem) {
            this.isPublish = isPublish;
            // A redraw happens only when currentItem is the publish page; otherwise the state is
            // kept for the next page change.
            onFragmentChanged(currentItem);
        }

        @Override
        public boolean onFragmentChanged(int currentPageIndex) {
            if (currentPageIndex == L2fFragmentsFactory.PAGE_PUBLISH) {
                // Puts the publish icon at the left of the right button; the left button's icons
                // are not changed here.
                btnRight.get().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_publish_white_16dp, 0, 0, 0);

                btnLeft.get().setText(R.string.l2f_btn_back);
                // Example: isPublish true shows unpublish, and false shows publish.
                btnRight.get().setText(isPublish ? R.string.l2f_btn_unpublish : R.string.l2f_btn_publish);

                return true;
            }
            return false;
        }

    }

    /**
     * Контроллер производит перебор имеющихся контроллеров, перехватывает нотификации и перенаправляет их далее.
     */
    class CompositeController implements ButtonsController, DocumentStatusCallback {

        private List<ButtonsController> controllers;
        /**
         * The same Controller4 instance also sits in the list, so status updates and page changes
         * share one isPublish.
         */
        private final DocumentStatusCallback callback;

        public CompositeController(TextView btnLeft, TextView btnRight) {
            controllers = new ArrayList<>();
            controllers.add(new Controller1(btnLeft, btnRight));
            controllers.add(new Controller2And3(btnLeft, btnRight));
            callback = new Controller4(btnLeft, btnRight);
            controllers.add((ButtonsController) callback);
        }

        @Override
        public boolean onFragmentChanged(int currentPageIndex) {
            for (ButtonsController controller : controllers) {
                // The first true return ends the search; a page no controller claims leaves the
                // buttons unchanged and returns false.
                if (controller.onFragmentChanged(currentPageIndex)) return true;
            }
            return false;
        }

        @Override
        public void onStatusChanged(boolean isPublish, int currentItem) {
            callback.onStatusChanged(isPublish, currentItem);
        }
    }

}
