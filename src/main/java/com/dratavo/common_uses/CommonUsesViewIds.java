/*
 * Names the view ids that shared dialogs and screens look up after inflating a layout. Many views
 * appear under two or three names: camelCase, snake_case, or a role name such as saveButton. Names
 * pointing at one resource hold the same int, so code using any of them finds the same view. A
 * lookup for an id that the inflated layout lacks returns null.
 */
package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * View ids of the common_uses layouts.
 */
public final class CommonUsesViewIds {

    public static final int api = R.id.api;
    public static final int apply = R.id.apply;
    public static final int btnShowPass = R.id.btnShowPass;
    public static final int btn_container = R.id.btn_container;
    /**
     * btn_ok and okButton are the same id, btnOk.
     */
    public static final int btn_ok = R.id.btnOk;
    public static final int button = R.id.button;
    public static final int buttonsContainer = R.id.buttonsContainer;
    public static final int buttons_container = R.id.buttons_container;
    public static final int cancel = R.id.cancel;
    /**
     * cancelButton is a different id from cancel, so the two name separate views.
     */
    public static final int cancelButton = R.id.cancel_button;
    public static final int checkBoxUseMyDocsNewDesign = R.id.checkBoxUseMyDocsNewDesign;
    public static final int checkBoxUseNewDesign = R.id.checkBoxUseNewDesign;
    public static final int close = R.id.close;
    public static final int crop_view = R.id.crop_view;
    public static final int cross = R.id.cross;
    public static final int divider = R.id.divider;
    public static final int email = R.id.email;
    public static final int enterEmailEdittext = R.id.enter_email_edittext;
    public static final int etText = R.id.etText;
    public static final int fromCamera = R.id.from_camera;
    public static final int fromGallery = R.id.from_gallery;
    public static final int image = R.id.image;
    public static final int loadingIndicator = R.id.loading_indicator;
    public static final int logo = R.id.logo;
    public static final int message = R.id.message;
    public static final int middleGuideline = R.id.middle_guideline;
    public static final int name = R.id.name;
    public static final int negativeButton = R.id.negativeButton;
    /**
     * negative_button, not_now_button_divider and positive_button repeat the camelCase ids next to
     * them.
     */
    public static final int negative_button = R.id.negativeButton;
    public static final int notNowButtonDivider = R.id.notNowButtonDivider;
    public static final int not_now_button_divider = R.id.notNowButtonDivider;
    public static final int okButton = R.id.btnOk;
    public static final int okay_button = R.id.okay_button;
    public static final int photo = R.id.photo;
    public static final int positiveButton = R.id.positiveButton;
    public static final int positive_button = R.id.positiveButton;
    public static final int progress2 = R.id.progress2;
    /**
     * progressBar and progress_bar are two different ids. LoadingCircleViewId and progressImage
     * below both equal progressBar.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progress_bar = R.id.progress_bar;
    public static final int reset = R.id.reset;
    public static final int sendButton = R.id.send_button;
    public static final int subtitle = R.id.subtitle;
    /**
     * textProgress, text_progress and LoadingMessageViewId are one id.
     */
    public static final int textProgress = R.id.text_progress;
    public static final int text_progress = R.id.text_progress;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_header = R.id.tvHeader;
    public static final int tv_message = R.id.tvMessage;
    public static final int use_photo = R.id.use_photo;
    public static final int ws = R.id.ws;
    public static final int wsCheckBox = R.id.wsCheckBox;
    /**
     * These are the loading names: the root view, plus circle, progress and message ids equal to
     * progressBar, progress2 and text_progress.
     */
    public static final int GlobalDialogViewId = R.id.loading_dialog_rootview;
    public static final int LoadingCircleViewId = R.id.progressBar;
    public static final int LoadingProgressViewId = R.id.progress2;
    public static final int LoadingMessageViewId = R.id.text_progress;
    public static final int checkBoxCanRunExperiments = R.id.checkBoxCanRunExperiments;
    public static final int checkBoxUsePaymentDevLink = R.id.checkBoxUsePaymentDevLink;
    public static final int devPaymentLink = R.id.devPaymentLink;
    public static final int dialogTextview = R.id.dialogTextview;
    public static final int enterEmailContainer = R.id.enterEmailContainer;
    public static final int text_view3 = R.id.text_view3;
    public static final int progressImage = R.id.progressBar;
    /**
     * From here on, role names repeat earlier ids. headerView and messageView are tvHeader and
     * tvMessage.
     */
    public static final int headerView = R.id.tvHeader;
    public static final int messageView = R.id.tvMessage;
    /**
     * These are the server settings names: api, ws, reset, apply and wsCheckBox under their roles.
     * The design, experiments and payment link checkboxes and the payment link field follow them.
     */
    public static final int apiUrlInput = R.id.api;
    public static final int wsUrlInput = R.id.ws;
    public static final int resetButton = R.id.reset;
    public static final int saveButton = R.id.apply;
    public static final int wsUrlCheckbox = R.id.wsCheckBox;
    public static final int newDesignCheckbox = R.id.checkBoxUseNewDesign;
    public static final int mydocsNewDesignCheckbox = R.id.checkBoxUseMyDocsNewDesign;
    public static final int devModeCheckbox = R.id.checkBoxCanRunExperiments;
    public static final int paymentUrlCheckbox = R.id.checkBoxUsePaymentDevLink;
    public static final int paymentUrlInput = R.id.devPaymentLink;
    /**
     * dismissButton is close, and firstButton and secondButton are the camera and gallery choices.
     */
    public static final int dismissButton = R.id.close;
    public static final int firstButton = R.id.from_camera;
    public static final int secondButton = R.id.from_gallery;
    /**
     * These are the contact row's photo, name and email views.
     */
    public static final int contactPhoto = R.id.photo;
    public static final int contactName = R.id.name;
    public static final int contactEmail = R.id.email;
    /**
     * None of these ids has an alias elsewhere in the class.
     */
    public static final int close_icon = R.id.close_icon;
    public static final int left_guideline = R.id.left_guideline;
    public static final int right_guideline = R.id.right_guideline;
    public static final int ok_thanks_button = R.id.ok_thanks_button;
    public static final int terms_textview = R.id.terms_textview;

    /**
     * The class only holds constants and is never instantiated.
     */
    private CommonUsesViewIds() {
    }
}
