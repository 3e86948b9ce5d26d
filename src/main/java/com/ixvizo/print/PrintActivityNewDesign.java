/*
 * Runs the screen that prints a project, e-mails it, or copies its share link. The project id
 * comes from the "key_project_id" intent extra. On first creation, the view model is initialized
 * and the content-only flag is read from preferences. The Print and Send buttons both call
 * prepareProjectForPrint with that id and a flag. The view model then emits one-shot file-ready
 * events: the print observer passes the file to printFile, and the e-mail observer passes it to
 * sendEmailWithFile. The link field is kept in sync with the view model's print link, and the
 * screen slides in from the right on open and out to the right on finish.
 */
package com.ixvizo.print;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.dalreza.data.AppDataManager;

import torvalin.DialogUtils;

import com.DrataVoApplication;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.ixvizo.ui_elements.ImageButtonNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.api.ApiRepository;

import java.io.File;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;

import com.ixvizo.LiveDataEventObserver;

import app.ui2.UriPermissionUtils;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Screen that prints a project or sends it by e-mail.
 */
public class PrintActivityNewDesign extends ActivityBaseNewDesign<PrintViewModelNewDesign> {

	/**
	 * Defaults to the empty string, and onCreate replaces a missing extra with "" too, so the
	 * click handlers never pass null to the view model.
	 */
	private String projectId = "";
	/**
	 * The lookup runs on the first getValue, which in onCreate happens after setContentView, so
	 * the view already exists.
	 */
	private final Lazy sendButton = LazyKt.lazy(new Function0() {
		public final Object invoke() {
			return findViewById(R.id.buttonSend);
		}
	});

	static {
		new Companion(null);
	}

	private ImageButtonNewDesign getSendButton() {
		return (ImageButtonNewDesign) this.sendButton.getValue();
	}

	/**
	 * Vertical offset for the copy-link message: the send button's bottom plus the action bar
	 * height plus 32, e.g. 400 + 56 + 32 = 488.
	 */
	private int getSnackbarOffset() {
		return this.getSendButton().getBottom() + this.getActionBarHeight() + 32;
	}

	/**
	 * Falls back to 0 when no support action bar is set, so offsets can still be computed.
	 */
	private int getActionBarHeight() {
		androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
		return actionBar == null ? 0 : actionBar.getHeight();
	}

	/**
	 * Pairs with the enter transition in onCreate: the closing screen slides out to the right
	 * while the screen underneath does not animate.
	 */
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation);
		this.setContentView(R.layout.activity_print_new_design);
		String projectId = this.getIntent().getStringExtra("key_project_id");
		if (projectId == null) {
			projectId = "";
		}

		this.projectId = projectId;
		// Runs only on first creation, not on recreation after a configuration change, so a
		// recreated screen does not re-initialize or overwrite the flag with the stored
		// preference. The switch below is set before its listener is attached, so restoring it
		// does not call back into the view model.
		if (savedInstanceState == null) {
			this.getViewModel().initViewModel(this.projectId);
			// "<package>_preferences" is the file Android uses for default shared preferences; key
			// "print_content_key" defaults to false.
			SharedPreferences sharedPreferences = this.getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
			this.getViewModel().setShouldPrintOnlyContent(sharedPreferences.getBoolean("print_content_key", false));
		}

		((SwitchCompat) this.findViewById(R.id.switchPrintContentOnly)).setChecked(this.getViewModel().getShouldPrintOnlyContent());
		InputNewDesign inputLink = (InputNewDesign) this.findViewById(R.id.inputLink);
		// Copies whatever the field currently shows, which the print-link subscription below fills
		// in.
		inputLink.setOnEndButtonClickListener(view -> PrintActivityNewDesign.copyLinkAndShowMessage(this, inputLink, view));
		((Button) this.findViewById(R.id.buttonCancel)).setOnClickListener(view -> PrintActivityNewDesign.onCancelClick(this, view));
		((SwitchCompat) this.findViewById(R.id.switchPrintContentOnly)).setOnCheckedChangeListener((buttonView, isChecked) -> PrintActivityNewDesign.onPrintContentOnlyChanged(this, buttonView, isChecked));
		((Button) this.findViewById(R.id.buttonPrint)).setOnClickListener(view -> PrintActivityNewDesign.onPrintClick(this, view));
		this.getSendButton().setOnClickListener(view -> PrintActivityNewDesign.onSendClick(this, view));
		// Each print-link value replaces the text of the link field.
		this.subscribeToLifecycle(this.getViewModel().getPrintLink(), link -> setLinkText(inputLink, link));

		// Events are wrapped in LiveDataEventObserver, so a ready file is handled once and not replayed
		// when the activity resubscribes, for example after rotation.
		final class FileReadyToPrintObserver extends Lambda implements Function1 {

			/**
			 * Arity 1 matches the single file argument of Function1.
			 */
			FileReadyToPrintObserver() {
				super(1);
			}

			@Override
			public final Object invoke(Object file) {
				// A null file is ignored; otherwise the view model prints it with this activity as
				// the context.
				if (file != null) {
					PrintActivityNewDesign.this
							.getViewModel().printFile((File) file, PrintActivityNewDesign.this);
				}

				// Function1 must return a value, and Unit.INSTANCE stands for none.
				return Unit.INSTANCE;
			}

		}

		this.subscribeToLifecycle(this.getViewModel().getFileIsReadyToPrintEvent(),
				new LiveDataEventObserver(new FileReadyToPrintObserver()));

		final class FileReadyToEmailObserver extends Lambda implements Function1 {

			FileReadyToEmailObserver() {
				super(1);
			}

			@Override
			public final Object invoke(Object file) {
				// A null file is ignored; a real file goes to the e-mail composer.
				if (file != null) {
					PrintActivityNewDesign.this.sendEmailWithFile((File) file);
				}

				return Unit.INSTANCE;
			}

		}

		this.subscribeToLifecycle(this.getViewModel().getFileIsReadyToEmailEvent(),
				new LiveDataEventObserver(new FileReadyToEmailObserver()));
		// Installing the toolbar as the support action bar is what gives getActionBarHeight a
		// non-zero value; its navigation icon closes the screen.
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(view -> {
			PrintActivityNewDesign.onNavigationBackClick(this, view);
		});
	}

	/**
	 * Builds a SENDTO intent with a mailto: URI addressed to the user's own e-mail, with subject
	 * and body chosen by whether a user name exists. The file is attached as a FileProvider
	 * content URI, and the intent starts only if some app can handle it.
	 */
	private void sendEmailWithFile(File file) {
		Intent emailIntent = new Intent("android.intent.action.SENDTO");
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.getViewModel().getUserEmail()});
		CharSequence userName = this.getViewModel().getUserName();
		String emailMessage;
		String subject;
		// A null or empty name picks the without-name strings, e.g. name "" gives the plain title
		// and a message containing only the e-mail.
		if (userName != null && userName.length() != 0) {
			subject = this.getString(R.string.send_email_to_print_title_with_name, this.getViewModel().getUserName());
			emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
			emailMessage = this.getString(R.string.send_email_to_print_message_with_name, this.getViewModel().getUserName(), this.getViewModel().getUserEmail());
		} else {
			subject = this.getString(R.string.send_email_to_print_title_without_name);
			emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
			emailMessage = this.getString(R.string.send_email_to_print_message_without_name, this.getViewModel().getUserEmail());
		}

		emailIntent.putExtra("android.intent.extra.TEXT", emailMessage);
		// The authority "<package>.fileprovider" must match the app's FileProvider declaration,
		// and FileProvider throws IllegalArgumentException for a file outside its configured
		// paths.
		Uri fileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);
		// Called before startActivity so the receiving app can open the content URI.
		UriPermissionUtils.grantUriPermissionToActivities(this, emailIntent, fileUri);
		emailIntent.putExtra("android.intent.extra.STREAM", fileUri);
		// A null result means no installed app handles mailto, so an error is shown instead of
		// risking ActivityNotFoundException.
		if (emailIntent.resolveActivity(this.getPackageManager()) != null) {
			this.startActivity(emailIntent);
		} else {
			String emailActionErrorMessage = this.getString(R.string.there_is_no_email_client_installed);
			Intrinsics.checkNotNullExpressionValue(emailActionErrorMessage, "getString(R.string.there…o_email_client_installed)");
			DialogUtils.showError(this, null, emailActionErrorMessage, this.getActionBarHeight());
		}

	}

	/**
	 * Puts the link text on the clipboard and shows a confirmation placed below the send button by
	 * getSnackbarOffset.
	 */
	private static final void copyLinkAndShowMessage(PrintActivityNewDesign activity, InputNewDesign inputLink, View it) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		AppUtils.copyToClipboard(activity, inputLink.getEditText().getText().toString());
		String message = activity.getString(R.string.link_copied_new_design);
		Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.link_copied_new_design)");
		DialogUtils.showMessage(activity, null, message, activity.getSnackbarOffset());
	}

	private static final void onCancelClick(PrintActivityNewDesign activity, View it) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}

	/**
	 * Updates only the view model; the shared preference read in onCreate is not written here.
	 */
	private static final void onPrintContentOnlyChanged(PrintActivityNewDesign activity, CompoundButton view, boolean isChecked) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.getViewModel().setShouldPrintOnlyContent(isChecked);
	}

	private static final void onPrintClick(PrintActivityNewDesign activity, View it) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Flag true marks a print request; the result arrives through the file-ready-to-print
		// event.
		activity.getViewModel().prepareProjectForPrint(activity.projectId, true);
	}

	private static final void onSendClick(PrintActivityNewDesign activity, View it) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Flag false marks the e-mail path; the result arrives through the file-ready-to-email
		// event.
		activity.getViewModel().prepareProjectForPrint(activity.projectId, false);
	}

	private static final void setLinkText(InputNewDesign inputLink, String link) {
		inputLink.getEditText().setText(link);
	}

	private static final void onNavigationBackClick(PrintActivityNewDesign activity, View it) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}

	/**
	 * Assembles the print model from the application component's API helper, user data preference
	 * helper and app data manager, failing fast if any of them is null.
	 */
	@Override
	public Object getModel() {
		ApiRepository apiHelper = DrataVoApplication.appComponent.getApiHelper();
        Intrinsics.checkNotNullExpressionValue(apiHelper, "appComponent.apiHelper");
        UserDataPreferenceHelper userDataPreferenceHelper = DrataVoApplication.appComponent.getUserDataPreferenceHelper();
        Intrinsics.checkNotNullExpressionValue(userDataPreferenceHelper, "appComponent.userDataPreferenceHelper");
        AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();
		Intrinsics.checkNotNullExpressionValue(appDataManager, "appComponent.appDataManager");
		return new PrintModelNewDesign(apiHelper, userDataPreferenceHelper, appDataManager);
	}

	public static final class Companion {
		private Companion() {

		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

	}

}
