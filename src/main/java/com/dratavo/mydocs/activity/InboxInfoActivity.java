/*
 * Shows the details of one filled document passed in the launch intent as JSON: creation date,
 * name and id, submitter name and email, IP, download, export and save events, sign-in method and
 * a geocoded location. onCreate picks one of two inflated layouts, wraps them in LayoutViews,
 * attaches a DocumentInfoPresenter and then calls bindData, which fills each block or hides it
 * when its data is missing. bindAuthInfo asks the presenter to load document info, and loadAvatar,
 * the AvatarView callback, puts an image URL into the avatar view with Picasso. Taps on the
 * location open a geo: URI in a map app, and the close button acts as back.
 */
package com.dratavo.mydocs.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.AuthTypes;
import com.dratavo.databinding.ActivityInboxInfoBinding;
import com.dratavo.databinding.ActivityInboxInfoNewDesignBinding;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.view.AvatarView;
import com.squareup.picasso.Picasso;

import app.common.PhoneUtils;
import app.mydocs.presenter.DocumentInfoPresenter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InboxInfoActivity extends MyDocsBaseActivity implements AvatarView {

	/**
	 * Created and attached in onCreate before bindData runs, because bindAuthInfo calls it;
	 * detached again in onDestroy.
	 */
	private DocumentInfoPresenter presenter;

	/**
	 * Reads dt_create in yyyy-MM-dd HH:mm:ss form; displayDateFormat rewrites it as MM/dd/yyyy
	 * 'at' hh:mm a. Both use Locale.US, so the digits and the AM/PM marker don't depend on the
	 * device locale.
	 */
	private DateFormat parseDateFormat;
	private DateFormat displayDateFormat;
	/**
	 * Resolves each widget from whichever layout binding is active; set in onCreate before any
	 * other use.
	 */
	private LayoutViews views;

	/**
	 * Fills the sign-in block. AUTH_TYPE_NONE hides the block and returns before the presenter
	 * call and the name and email text. Every other type, including one matching none of the
	 * branches, still reaches those lines; an unmatched type just leaves the social icon as it
	 * was.
	 */
	private void bindAuthInfo(FilledFormsResponse.Data.DataInner dataItem) {
		if (dataItem.auth_type == AuthTypes.AUTH_TYPE_NONE.getValue()) {
			views.getAuthContainer().setVisibility(View.GONE);
			return;
		}

		if (dataItem.auth_type == AuthTypes.AUTH_TYPE_FB.getValue()) {
			views.getSocialIcon().setImageDrawable(getDrawable(R.drawable.ic_fb));
		} else if (dataItem.auth_type == AuthTypes.AUTH_TYPE_GOOGLE.getValue()) {
			views.getSocialIcon().setImageDrawable(getDrawable(R.drawable.ic_google));
		} else if (dataItem.auth_type == AuthTypes.AUTH_TYPE_PHONE.getValue()) {
			// Phone sign-in swaps the social row for the phone row; an empty auth_phone leaves the
			// phone text as the layout set it.
			views.getSocialContainer().setVisibility(View.GONE);
			views.getPhoneContainer().setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(dataItem.auth_phone)) {
				// With the feature on, the text holds both forms separated by two spaces: the
				// international format first, then the stored number exactly as given.
				if (AppUtils.isFeatureEnabled(this)) {
					String shortPhone = dataItem.auth_phone;
					String internationalPhone = PhoneUtils.formatInternational(this, shortPhone);
					views.getPhoneNumberView().setText(internationalPhone + "  " + shortPhone);
				} else {
					views.getPhoneNumberView().setText(dataItem.auth_phone);
				}
			}
		}
		// Needs the presenter that onCreate attached; the parent project id and the item id
		// together identify the document to load.
		presenter.loadDocumentInfo(dataItem.parent_project_id, dataItem.id);
		views.getNameView().setText(dataItem.auth_name);
		views.getEmailView().setText(dataItem.auth_email);
	}

	/**
	 * Fills every block from dataItem and hides the blocks whose data is absent; a null item
	 * returns at once and leaves the layout untouched. Hiding is one-way here: the phone row is
	 * the only view this code ever sets to VISIBLE.
	 */
	private void bindData(FilledFormsResponse.Data.DataInner dataItem, String documentName) {
		if (dataItem == null) {
			return;
		}
		// Any failure, including a malformed or null dt_create, hides the whole data container
		// instead of showing an unparsed value.
		try {
			Date date = parseDateFormat.parse(dataItem.dt_create);
			views.getDocumentDateView().setText(displayDateFormat.format(date));
		} catch (Exception e) {
			e.printStackTrace();
			views.getDataContainer().setVisibility(View.GONE);
		}
		views.getDocumentNameView().setText(documentName);
		views.getDocumentIdView().setText(String.valueOf(dataItem.id));

		// An empty or null name or email hides only its own row.
		if (!TextUtils.isEmpty(dataItem.name)) {
			views.getUserNameView().setText(dataItem.name);
		} else {
			views.getNameContainer().setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(dataItem.email)) {
			views.getUserEmailView().setText(dataItem.email);
		} else {
			views.getEmailContainer().setVisibility(View.GONE);
		}

		views.getIpView().setText(String.valueOf(dataItem.ip));

		// With no event dates at all the status block disappears; otherwise each of the three
		// lines is shown or hidden on its own, with its date inserted into a string resource
		// through String.format.
		if (TextUtils.isEmpty(dataItem.date_event_downloaded)
				&& TextUtils.isEmpty(dataItem.date_event_saved_mybox)
				&& TextUtils.isEmpty(dataItem.date_event_exported)) {
			views.getStatusContainer().setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(dataItem.date_event_downloaded)) {
				views.getDownloadedView().setVisibility(View.GONE);
			} else {
				views.getDownloadedView().setText(String.format(getString(R.string.doc_info_date_downloaded), dataItem.date_event_downloaded));
			}
			if (TextUtils.isEmpty(dataItem.date_event_exported)) {
				views.getExportedView().setVisibility(View.GONE);
			} else {
				views.getExportedView().setText(String.format(getString(R.string.doc_info_date_exported), dataItem.date_event_exported));
			}
			if (TextUtils.isEmpty(dataItem.date_event_saved_mybox)) {
				views.getSavedView().setVisibility(View.GONE);
			} else {
				views.getSavedView().setText(String.format(getString(R.string.doc_info_date_saved), dataItem.date_event_saved_mybox));
			}
		}

		// Auth info
		bindAuthInfo(dataItem);


		// Location block
		if (!TextUtils.isEmpty(dataItem.longitude) && !TextUtils.isEmpty(dataItem.latitude)) {
			// getFromLocation blocks the thread calling bindData, which is the main thread via
			// onCreate, and asks for at most one result; Locale.US sets the language of the
			// returned place names.
			Geocoder geocoder = new Geocoder(this, Locale.US);
			Address address = null;
			try {
				// Coordinates arrive as strings and are parsed with Double.valueOf; an empty or
				// null result list leaves address null.
				final List<Address> addresses = geocoder.getFromLocation(Double.valueOf(dataItem.latitude), Double.valueOf(dataItem.longitude), 1);
				if (addresses != null && !addresses.isEmpty()) {
					address = addresses.get(0);
				}
			} catch (IOException e) {
				e.printStackTrace();
				views.getGeoContainer().setVisibility(View.GONE);
			}

			// No address could be resolved for the coordinates
			if (address == null) {
				views.getGeoContainer().setVisibility(View.GONE);
				// This return ends bindData; it skips nothing else only because location is the
				// last block, so any code added after it would be skipped too.
				return;
			}

			// Displayed as locality, a comma, then the country name; tapping the text opens the
			// coordinates in a map app.
			views.getGeoView().setText(address.getLocality() + ", " + address.getCountryName());
			views.getGeoView().setOnClickListener((view) -> onGeoClick(dataItem, view));

			// Only the new-design layout has a map button; getMapButton gives null for the classic
			// one, so this check keeps that layout working.
			final AppCompatTextView mapButton = views.getMapButton();
			if (mapButton != null) {
				mapButton.setOnClickListener((view) -> onMapClick(dataItem, view));
			}
		} else {
			views.getGeoContainer().setVisibility(View.GONE);
		}
	}

	/**
	 * Both click handlers reparse the stored strings as float, so the map receives float precision
	 * rather than the double used for geocoding.
	 */
	private void onGeoClick(FilledFormsResponse.Data.DataInner data, View view) {
		openMap(Float.valueOf(data.latitude), Float.valueOf(data.longitude));
	}

	private void onMapClick(FilledFormsResponse.Data.DataInner data, View view) {
		openMap(Float.valueOf(data.latitude), Float.valueOf(data.longitude));
	}

	/**
	 * Closing behaves exactly like the back button.
	 */
	private void onCloseClick(View view) {
		onBackPressed();
	}

	/**
	 * Locale.US keeps the decimal separator a dot so the URI stays parseable; %f prints six
	 * decimals, so 1.5 and -2.25 give geo:1.500000,-2.250000. The intent goes to whichever app
	 * handles ACTION_VIEW for geo URIs.
	 */
	private void openMap(float lat, float lng) {
		String uri = String.format(Locale.US, "geo:%f,%f", lat, lng);
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
		startActivity(intent);
	}

	/**
	 * Order matters: views before setContentView, and the presenter and both date formats before
	 * bindData, which uses all three.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		views = createViews(AppUtils.isFeatureEnabled(this));
		setContentView(views.getRoot());

		presenter = new DocumentInfoPresenter(DrataVoApplication.appComponent.getMyDocsRepository());
		presenter.attachView(this);

		displayDateFormat = new SimpleDateFormat("MM/dd/yyyy 'at' hh:mm a", Locale.US);
		parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

		// Without extras nothing is bound and the layout keeps its defaults; only the close button
		// gets wired.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Gson gson = new Gson();

			// The item arrives as JSON under PROJECT_DATA_INNER and is rebuilt with Gson; if the
			// key is absent, fromJson receives null and returns null, which bindData ignores.
			String showEventString = bundle.getString("PROJECT_DATA_INNER");
			FilledFormsResponse.Data.DataInner dataItem = gson.fromJson(showEventString, FilledFormsResponse.Data.DataInner.class);
			String documentName = bundle.getString("PROJECT_NAME_KEY");
			bindData(dataItem, documentName);
		}

		views.getCloseButton().setOnClickListener(this::onCloseClick);
	}

	/**
	 * The new-design binding is always inflated, the classic one only when the feature is off.
	 * LayoutViews treats a non-null classic binding as the active one, so with the feature off the
	 * classic root is shown and the new-design root is never attached.
	 */
	private LayoutViews createViews(boolean isNewDesignEnabled) {
		return new LayoutViews(
				isNewDesignEnabled
						? null
						: ActivityInboxInfoBinding.inflate(getLayoutInflater()),
				ActivityInboxInfoNewDesignBinding.inflate(getLayoutInflater())
		);
	}

	/**
	 * Drops the presenter's link to this activity, pairing with attachView in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	/**
	 * AvatarView callback: Picasso fetches url and places the image into the active layout's
	 * avatar view.
	 */
	@Override
	public void loadAvatar(String url) {
		Picasso.get()
				.load(url)
				.into(views.getAvatarView());
	}

	/**
	 * One getter per widget over two generated bindings that share view ids. Each getter returns
	 * the classic widget when classicBinding is non-null and the new-design one otherwise, so
	 * newDesignBinding must be non-null whenever classicBinding is null.
	 */
	private static class LayoutViews {

		private final ActivityInboxInfoBinding classicBinding;

		private final ActivityInboxInfoNewDesignBinding newDesignBinding;

		public LayoutViews(
				ActivityInboxInfoBinding classicBinding,
				ActivityInboxInfoNewDesignBinding newDesignBinding
		) {
			this.classicBinding = classicBinding;
			this.newDesignBinding = newDesignBinding;
		}

		public LinearLayout getAuthContainer() {
			return classicBinding != null
					? classicBinding.authContainer
					: newDesignBinding.authContainer;
		}

		public ImageButton getCloseButton() {
			return classicBinding != null
					? classicBinding.close
					: newDesignBinding.close;
		}

		public LinearLayout getDataContainer() {
			return classicBinding != null
					? classicBinding.dataContainer
					: newDesignBinding.dataContainer;
		}

		public LinearLayout getEmailContainer() {
			return classicBinding != null
					? classicBinding.emailContainer
					: newDesignBinding.emailContainer;
		}

		public LinearLayout getGeoContainer() {
			return classicBinding != null
					? classicBinding.geoContainer
					: newDesignBinding.geoContainer;
		}

		public ImageView getAvatarView() {
			return classicBinding != null
					? classicBinding.ivAvatar
					: newDesignBinding.ivAvatar;
		}

		public ImageView getSocialIcon() {
			return classicBinding != null
					? classicBinding.ivSocial
					: newDesignBinding.ivSocial;
		}

		public AppCompatTextView getMapButton() {
			if (classicBinding != null) {
				return null; // There is no map button
			} else {
				return newDesignBinding.tvMap;
			}
		}

		public LinearLayout getNameContainer() {
			return classicBinding != null
					? classicBinding.nameContainer
					: newDesignBinding.nameContainer;
		}

		public ViewGroup getPhoneContainer() {
			return classicBinding != null
					? classicBinding.phoneContainer
					: newDesignBinding.phoneContainer;
		}

		public TextView getPhoneNumberView() {
			return classicBinding != null
					? classicBinding.phoneNumberTextView
					: newDesignBinding.phoneNumberTextView;
		}

		public View getRoot() {
			return classicBinding != null
					? classicBinding.getRoot()
					: newDesignBinding.getRoot();
		}

		public RelativeLayout getSocialContainer() {
			return classicBinding != null
					? classicBinding.socialContainer
					: newDesignBinding.socialContainer;
		}

		public LinearLayout getStatusContainer() {
			return classicBinding != null
					? classicBinding.statusContainer
					: newDesignBinding.statusContainer;
		}

		public TextView getEmailView() {
			return classicBinding != null
					? classicBinding.tvEmail
					: newDesignBinding.tvEmail;
		}

		public TextView getNameView() {
			return classicBinding != null
					? classicBinding.tvName
					: newDesignBinding.tvName;
		}

		public TextView getDocumentDateView() {
			return classicBinding != null
					? classicBinding.tvDocumentDate
					: newDesignBinding.tvDocumentDate;
		}

		public TextView getDocumentIdView() {
			return classicBinding != null
					? classicBinding.tvDocumentId
					: newDesignBinding.tvDocumentId;
		}

		public TextView getDocumentNameView() {
			return classicBinding != null
					? classicBinding.tvDocumentName
					: newDesignBinding.tvDocumentName;
		}

		public AppCompatTextView getDownloadedView() {
			return classicBinding != null
					? classicBinding.tvDownloaded
					: newDesignBinding.tvDownloaded;
		}

		public AppCompatTextView getExportedView() {
			return classicBinding != null
					? classicBinding.tvExported
					: newDesignBinding.tvExported;
		}

		public AppCompatTextView getGeoView() {
			return classicBinding != null
					? classicBinding.tvGeo
					: newDesignBinding.tvGeo;
		}

		public TextView getIpView() {
			return classicBinding != null
					? classicBinding.tvIp
					: newDesignBinding.tvIp;
		}

		public AppCompatTextView getSavedView() {
			return classicBinding != null
					? classicBinding.tvSaved
					: newDesignBinding.tvSaved;
		}

		public TextView getUserEmailView() {
			return classicBinding != null
					? classicBinding.tvUserEmail
					: newDesignBinding.tvUserEmail;
		}

		public TextView getUserNameView() {
			return classicBinding != null
					? classicBinding.tvUserName
					: newDesignBinding.tvUserName;
		}
	}
}
