/*
 * Bundles what the login screen receives from and hands back to the rest of the app: an optional
 * routing target, an optional tracking id and status flags such as availability, onboarding, trial
 * expiry, weak password and consent. Factories build a RouterContainer for each entry route (push,
 * a few-document selection, a URI or a form id), and flags are set later through fluent setters
 * that return the same instance. Fields marked Expose are the ones Gson includes when it is set to
 * honour that annotation.
 */
package com.dalreza.login_screen.data;

import com.google.gson.annotations.Expose;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.login_screen.model.intent.IntentFolderFactory;

import java.util.Objects;

/**
 * Entity that transfers data between Login Screen and outside world
 */

public class LoginDataContainer {

	@Expose
	private String intentAction;

	@Expose
	private String trackId;

	@Expose
	private RouterContainer routerContainer;

	@Expose
	private boolean loginAvailable;

	@Expose
	private CheckMinVersionResponse minVersion;

	@Expose
	private boolean requiredOnboarding;

	@Expose
	private boolean trialExpired;

	@Expose
	private boolean passwordWeak;

	/**
	 * Starts true, so a container from any factory or empty() reports consent as accepted until
	 * setGdprAccepted(false) is called.
	 */
	@Expose
	private boolean gdprAccepted = true;

	@Expose
	private String userId;


	public LoginDataContainer() {
	}

	private LoginDataContainer( String trackId, RouterContainer routerContainer ) {
		this.trackId = trackId;
		this.routerContainer = routerContainer;
	}

	public static LoginDataContainer createPush( String treelId,
												 String docId,
												 String userId,
												 String templateName,
												 String trackOpenedLink ) {
		LoginDataContainer container = new LoginDataContainer(
				null,
				RouterContainer.byPush(
						docId,
						IntentFolderFactory.provideFolderId( treelId ),
						templateName,
						trackOpenedLink
				)
		);
		// userId is set only on this path; the other factories leave it null.
		container.userId = userId;
		return container;
	}

	/**
	 * All documents share one folder looked up from a fixed key, and
	 * RouterContainer.byL2fFewDocuments gives the route the TYPE_PUSH opening type.
	 */
	public static LoginDataContainer createL2fFewDocuments( long[] documentsForSelection ) {
		LoginDataContainer container = new LoginDataContainer(
				null,
				RouterContainer.byL2fFewDocuments(
						IntentFolderFactory.provideFolderId( "5" ),
						documentsForSelection
				)
		);
		return container;
	}

	public static LoginDataContainer createByUri( String trackId, String url ) {
		return new LoginDataContainer( trackId, RouterContainer.byDocumentUri( url ) );
	}

	public static LoginDataContainer createByFormId( String trackId, String id ) {
		return new LoginDataContainer( trackId, RouterContainer.byDocumentId( id ) );
	}

	public String getIntentAction() {
		return intentAction;
	}

	public String getTrackId() {
		return trackId;
	}

	public boolean isLoginAvailable() {
		return loginAvailable;
	}

	public LoginDataContainer setLoginAvailable( boolean loginAvailable ) {
		this.loginAvailable = loginAvailable;
		return this;
	}

	public RouterContainer getRouterContainer() {
		return routerContainer;
	}

	public static LoginDataContainer empty() {
		return new LoginDataContainer();
	}

	public LoginDataContainer setMinVersion( CheckMinVersionResponse minVersion ) {
		this.minVersion = minVersion;
		return this;
	}

	public CheckMinVersionResponse getMinVersion() {
		return minVersion;
	}

	public LoginDataContainer setOnBoarding( boolean requiredOnboarding ) {
		this.requiredOnboarding = requiredOnboarding;
		return this;
	}

	/**
	 * Onboarding is suppressed whenever a router with an opening type is present: a container from
	 * createByUri returns false here even after setOnBoarding(true), while empty() followed by
	 * setOnBoarding(true) returns true.
	 */
	public boolean isRequiredOnboarding() {
		return requiredOnboarding
				&& (routerContainer == null || routerContainer.getOpeningType() == null);
	}

	public LoginDataContainer setTrialExpired( boolean trialExpired ) {
		this.trialExpired = trialExpired;
		return this;
	}

	public boolean isTrialExpired() {
		return trialExpired;
	}

	/**
	 * With the router gone, isRequiredOnboarding depends only on the stored flag.
	 */
	public LoginDataContainer clearRouterInfo() {
		routerContainer = null;
		return this;
	}

	public boolean isPasswordWeak() {
		return passwordWeak;
	}

	public boolean isGdprAccepted() {
		return gdprAccepted;
	}

	public LoginDataContainer setGdprAccepted( boolean gdprAccepted ) {
		this.gdprAccepted = gdprAccepted;
		return this;
	}

	public LoginDataContainer setPasswordSizeFlag( boolean passwordWeak ) {
		this.passwordWeak = passwordWeak;
		return this;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public boolean equals( Object o ) {
		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		LoginDataContainer that = (LoginDataContainer) o;
		// userId takes no part in equals or hashCode, so two containers that differ only in userId
		// compare equal. The two methods cover the same nine fields and must be changed together.
		return loginAvailable == that.loginAvailable
				&& requiredOnboarding == that.requiredOnboarding
				&& trialExpired == that.trialExpired
				&& passwordWeak == that.passwordWeak
				&& gdprAccepted == that.gdprAccepted
				&& Objects.equals( trackId, that.trackId )
				&& Objects.equals( intentAction, that.intentAction )
				&& Objects.equals( routerContainer, that.routerContainer )
				&& Objects.equals( minVersion, that.minVersion );
	}

	@Override
	public int hashCode() {
		return Objects.hash( trackId,
		                     intentAction,
		                     routerContainer,
		                     loginAvailable,
		                     minVersion,
		                     requiredOnboarding,
		                     trialExpired,
		                     passwordWeak,
		                     gdprAccepted );
	}

	public boolean isLoginReqiered() {
		return true;
	}

	public enum OpeningType {
		TYPE_FORM_ID,
		TYPE_URI,
		TYPE_PUSH;

		/**
		 * Maps a stored ordinal back to a constant, as RouterContainer does when it reads a
		 * parcel; an index at or past the constant count yields null.
		 */
		public static OpeningType getType( int index ) {
			if( index >= values().length ) {
				return null;
			}
			return values()[index];
		}
	}
}
