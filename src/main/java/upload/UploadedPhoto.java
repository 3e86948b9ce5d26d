/*
 * Wraps an upload response together with its bitmap, plus a name, path and selection flag that
 * start as null, null and false until set.
 */
package upload;

import android.graphics.Bitmap;

import app.util.SignItem;

import com.dratavo.common_uses.data.entity.UploadPhotoResponse;

public class UploadedPhoto{

	private Bitmap bitmap;

	private String path = null;

	private String name = null;

	private UploadPhotoResponse response = null;
	
	private boolean selected = false;

	public UploadedPhoto(UploadPhotoResponse response, Bitmap b) {
		this.response = response;
		this.bitmap = b;
	}

	/**
	 * Width and height come straight from the bitmap as floats, so the bitmap given to the
	 * constructor must not be null.
	 */
	public float getHeight() {
		return this.bitmap.getHeight();
	}

	public String getName() {
		return this.name;
	}

	public String getPath() {
		return this.path;
	}

	public UploadPhotoResponse getResponse() {
		return this.response;
	}

	public float getWidth() {
		return this.bitmap.getWidth();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setCallback(SignItem callback) {
		// Does nothing.
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
