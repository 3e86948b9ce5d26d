/*
 * Describes where the app should go after login: an opening type plus the data that type needs,
 * which is a document id, a document URL, a folder with an optional document list, or push
 * details. Instances come only from the static factories, each of which fills its own fields and
 * fixes the opening type, and they travel between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle fields in exactly the same order, because the parcel stores
 * values without field names.
 */
package com.dalreza.login_screen.data;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

/**
 * Class that keeps navigation Login type and needed for that data
 */

public class RouterContainer implements Parcelable {

	private String documentId;
	private String documentUrl;
	private String templateName;
	private String trackOpenedLink;
	private Long folderId;
	private LoginDataContainer.OpeningType openingType;
	private long[] documentsForSelection;

	protected RouterContainer( Parcel in ) {
		documentId = in.readString();
		documentUrl = in.readString();
		templateName = in.readString();
		trackOpenedLink = in.readString();
		// A presence byte comes before each nullable value: 0 means null and nothing follows, 1
		// means the value follows.
		if( in.readByte() == 0 ) {
			folderId = null;
		} else {
			folderId = in.readLong();
		}
		if( in.readByte() == 0 ) {
			openingType = null;
		} else {
			// The opening type travels as its ordinal, so reordering the OpeningType constants
			// changes which type a parcel maps back to.
			openingType = LoginDataContainer.OpeningType.getType( in.readInt() );
		}
		// The length written first decides the branch. A null array and an empty array both read
		// back as null, because the zero branch only consumes the marker and allocates nothing.
		int arrayLen = in.readInt();
		if( arrayLen != 0 ) {
			documentsForSelection = new long[arrayLen];
			in.readLongArray( documentsForSelection );
		} else {
			// skip the length marker written by writeLongArray for a null or empty array
			in.readInt();
		}
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString( documentId );
		dest.writeString( documentUrl );
		dest.writeString( templateName );
		dest.writeString( trackOpenedLink );
		if( folderId == null ) {
			dest.writeByte( (byte) 0 );
		} else {
			dest.writeByte( (byte) 1 );
			dest.writeLong( folderId );
		}
		if( openingType == null ) {
			dest.writeByte( (byte) 0 );
		} else {
			dest.writeByte( (byte) 1 );
			dest.writeInt( openingType.ordinal() );
		}
		// The length goes out twice, once here and once inside writeLongArray, and the reader
		// depends on this first copy to pick its branch.
		dest.writeInt( documentsForSelection != null ? documentsForSelection.length : 0 );
		dest.writeLongArray( documentsForSelection );
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RouterContainer> CREATOR = new Creator<RouterContainer>() {
		@Override
		public RouterContainer createFromParcel( Parcel in ) {
			return new RouterContainer( in );
		}

		@Override
		public RouterContainer[] newArray( int size ) {
			return new RouterContainer[size];
		}
	};

	public static RouterContainer byDocumentId( String docId ) {
		return new RouterContainer()
				.setDocumentId( docId )
				.setOpeningType( LoginDataContainer.OpeningType.TYPE_FORM_ID );
	}

	public static RouterContainer byDocumentUri( String url ) {
		return new RouterContainer()
				.setDocumentUrl( url )
				.setOpeningType( LoginDataContainer.OpeningType.TYPE_URI );
	}

	/**
	 * Template name and tracking link may be null; documentsForSelection stays null on this route.
	 */
	public static RouterContainer byPush( String documentId,
										  Long folderId,
										  @Nullable String templateName,
										  @Nullable String trackOpenedLink ) {
		return new RouterContainer()
				.setDocumentId( documentId )
				.setFolderId( folderId )
				.setTemplateName( templateName )
				.setTrackOpenedLink( trackOpenedLink )
				.setOpeningType( LoginDataContainer.OpeningType.TYPE_PUSH );
	}

	/**
	 * Shares TYPE_PUSH with byPush; this is the only factory that sets documentsForSelection.
	 */
	public static RouterContainer byL2fFewDocuments( Long folderId, long[] documentsForSelection ) {
		return new RouterContainer()
				.setFolderId( folderId )
				.setDocumentsForSelection( documentsForSelection )
				.setOpeningType( LoginDataContainer.OpeningType.TYPE_PUSH );
	}

	private RouterContainer() {
	}

	private RouterContainer setDocumentId( String documentId ) {
		this.documentId = documentId;
		return this;
	}

	private RouterContainer setDocumentUrl( String documentUrl ) {
		this.documentUrl = documentUrl;
		return this;
	}

	private RouterContainer setFolderId( long folderId ) {
		this.folderId = folderId;
		return this;
	}

	private RouterContainer setFolderId( @Nullable Long folderId ) {
		this.folderId = folderId;
		return this;
	}

	private RouterContainer setTemplateName( String templateName ) {
		this.templateName = templateName;
		return this;
	}

	private RouterContainer setTrackOpenedLink( String trackOpenedLink ) {
		this.trackOpenedLink = trackOpenedLink;
		return this;
	}

	public RouterContainer setOpeningType( LoginDataContainer.OpeningType type ) {
		this.openingType = type;
		return this;
	}

	public RouterContainer setDocumentsForSelection( long[] documentsForSelection ) {
		this.documentsForSelection = documentsForSelection;
		return this;
	}

	public long[] getDocumentsForSelection() {
		return documentsForSelection;
	}

	public LoginDataContainer.OpeningType getOpeningType() {
		return openingType;
	}

	public String getDocumentId() {
		return documentId;
	}

	public String getDocumentUrl() {
		return documentUrl;
	}

	public Long getFolderId() {
		return folderId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getTrackOpenedLink() {
		return trackOpenedLink;
	}

	@Override
	public String toString() {
		// Leaves out trackOpenedLink and documentsForSelection.
		return "RouterContainer{"
				+ "documentId='" + documentId + '\''
				+ ", documentUrl='" + documentUrl + '\''
				+ ", folderId=" + folderId
				+ ", openingType=" + openingType
				+ ", templateName=" + templateName
				+ '}';
	}
}
