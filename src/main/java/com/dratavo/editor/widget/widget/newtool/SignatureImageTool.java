/*
 * Represents a signature image on a form and its optional date stamp. Its FormElement properties
 * hold the image URL, size, position and the stored date string. getView(Context) lazily creates
 * the image view that loads the URL. The date-stamp methods create, show or remove a DateStampView
 * through a ToolPopupHelper, keeping the stored date in step. getView(Context) must run before
 * getContentRect, and before getView() has any date-stamp effect, because imageView stays null
 * until then. normalize clamps position to the page, and normalizeSize shrinks oversized images
 * while keeping their aspect ratio.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.model.FormElement;
import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.prefs.UserPreferences;
import app.text2.DateStamp;
import app.text2.DateStampView;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Signature;

public class SignatureImageTool extends AbstractImage implements DateStamp, SizeNormalizable {

	public static final String SUBTYPE = "image";

	/**
	 * Marked transient so Java serialization skips it; the stamp can be rebuilt from the stored
	 * content.dateStamp string.
	 */
	private transient DateStampView dateStamp;
	private ToolPopupHelper dateStampHelper;
    /**
     * Set to true only by build(Signature).
     */
    private boolean isGallery;
    /**
     * Clamped geometry computed by normalize and returned through the getCorrect accessors.
     */
    private float correctX, correctY, correctWidth, correctHeight;
    /**
     * Upper bound, in content width/height units, for the longer side in normalizeSize.
     */
    private final float MAX_HEIGHT_FROM_GALLERY = 35;

    /**
     * The content's id is overwritten with the operation's temporary id, so the properties must
     * already carry non-null content.
     */
    public SignatureImageTool(Operation operation) {
        super((FormElement) operation.properties);
        getProperties().content.id = operation.getTmpId();
    }

    /**
     * Marks the element as a signature image and guarantees non-null content, which most accessors
     * below dereference.
     */
    public SignatureImageTool(FormElement element) {

        super(element);

        element.type = "signature";
        element.subType = SUBTYPE;
        if (element.content == null) {
            element.content = new DatedImageContent();
        }
        element.content.subType = SUBTYPE;
    }

    /**
     * Replaces the content and copies the template's position and size into it. The template must
     * be a SubTypeRules.
     */
    public static SignatureImageTool fill(SignatureImageTool tool, DatedImageContent content) {
		// Mutates the tool's own properties in place and returns the same tool; the casts throw
		// ClassCastException if content or template has another type.
		FormElement properties = tool.getProperties();
		properties.content = content;
		((DatedImageContent) properties.content).width = ((SubTypeRules) properties.getTemplate()).width;
		((DatedImageContent) properties.content).height = ((SubTypeRules) properties.getTemplate()).height;
		((DatedImageContent) properties.content).x = ((SubTypeRules) properties.getTemplate()).x;
		((DatedImageContent) properties.content).y = ((SubTypeRules) properties.getTemplate()).y;
		return tool;
	}

	/**
	 * Creates a new local element with identity 0 and places the given content at (x, y).
	 */
	public static SignatureImageTool build(int x, int y, DatedImageContent content) {

		DatedImageItem properties = new DatedImageItem();

		properties.element = new LocalIdentity(0L);
		properties.type = "signature";
		properties.subType = SUBTYPE;
		properties.content.subType = SUBTYPE;
		properties.content = content;
		properties.content.x = x;
		properties.content.y = y;

		SignatureImageTool tool = new SignatureImageTool(properties);
		// The tool's id is built from the properties' element identity.
		tool.id = new LocalIdentity(properties.element);

		return tool;
	}

    /**
     * Copies size, URL and both ids from the signature; type and subtype are set by the
     * constructor.
     */
    public static SignatureImageTool build(Signature signature) {

        DatedImageItem properties = new DatedImageItem();

        properties.element = new LocalIdentity(0L);
        DatedImageContent imageContent = new DatedImageContent();
        properties.content = imageContent;
        imageContent.width = signature.width;
        imageContent.height = signature.height;
        imageContent.url = signature.url;
        imageContent.id = signature.id;
        imageContent.imageId = signature.imageId;

        SignatureImageTool tool = new SignatureImageTool(properties);
        tool.id = new LocalIdentity(0L);
        // Marks a tool created from a gallery signature.
        tool.isGallery = true;
        return tool;
    }

	@Override
	public DatedImageItem getProperties() {
		// Narrows the return type; throws ClassCastException if the properties are not a
		// DatedImageItem.
		return (DatedImageItem) super.getProperties();
	}

	@Override
	public View getView() {
		// Date-stamp handling needs the view's Context, so it is skipped until the view exists.
		if (imageView != null) {
			checkAndCreateDateStamp();
		}

		return super.getView();
	}

	@Override
	public View getView(Context con) {
		// The view is built once and reused; later calls only refresh visibility.
		if (imageView == null) {

			imageView = new ToolImageView(con);
			imageView.loadImage(getUrl());
			// The tag lets code holding only the view reach this tool.
			imageView.setTag(this);

            checkAndCreateDateStamp();
        }
		updateVisibility(imageView);
		return imageView;
	}

	@SuppressWarnings("deprecation")
	private void checkAndCreateDateStamp()
	{
		// First branch: no stamp view yet but a non-empty stored date, so the stamp is rebuilt
		// from it when the context allows stamps. Otherwise, if the stamp preference is on, an
		// existing view or a deliberately cleared date ("") only reattaches the popup, and any
		// other case creates a fresh stamp.
		if (!isDate() && !"".equals(getDate()) && getDate() != null) {

            if (SignatureCurveTool.checkAllowDateStamp(imageView.getContext())) {

                createDateStamp();
            }
        } else if (UserPreferences.getInstance(imageView.getContext()).getSignatureStamp() != 0) {
            if (dateStamp != null || "".equals(getDate())) {
                if (dateStampHelper != null) {
                    dateStampHelper.attachPopup();
                }
            } else {
                createDateStamp();
            }
		}

		// Redraw so that stamp changes become visible.
		imageView.invalidate();
	}

	/**
	 * Needs both a view and a URL. An empty or null date is replaced with today's date. The popup
	 * is not attached here, so callers such as switchDateStamp attach it.
	 */
	public void createDateStamp() {
		if (imageView != null && getUrl() != null) {
			if ("".equals(getDate()) || getDate() == null) {
				setDate(ToolPopupHelper.formatToday());
			}

			dateStamp = new DateStampView(imageView.getContext(), getDate());
			dateStampHelper = new ToolPopupHelper(dateStamp, this);
		}
	}

	@Override
	public boolean isTouchResizeSupported() {
		return true;
	}

	@Override
	String getUrl() {
		// Returning null when there is no content makes createDateStamp skip.
		if (getProperties().getContent() == null)
			return null;
		return getProperties().content.url;
	}

	@Override
	public void deleteTool() {
		super.deleteTool();
		// Removes the popup as well, so it does not stay on screen after the tool is deleted.
		if (dateStampHelper != null) {
			dateStampHelper.removePopup(true);
		}
	}

	@Override
	public void clearTool() {
		deleteToolContent();
	}

	/**
	 * Depends only on a built stamp view and existing content, not on the stored date string.
	 */
	public boolean isDate() {
		return !(getProperties().content == null || dateStamp == null);
	}

	@Override
	public void removeDateStamp(boolean animate) {

		if (dateStampHelper != null) {
			dateStampHelper.removePopup(animate);
		}
		// The view reference is dropped even when there is no helper.
		dateStamp = null;
		if (getProperties().content != null && getProperties().content.dateStamp != null) {
			// Stores "" rather than null; checkAndCreateDateStamp treats "" as a removed stamp and
			// does not create a new one.
			getProperties().content.dateStamp = "";
		}

	}

	@Override
    public int getColorFilled() {
        return 0;
    }

    public DateStampView getDateStamp() {
        return dateStamp;
    }

    /**
     * Toggles the stamp: creates and attaches it when absent, otherwise removes it with animation.
     */
    @Override
	public void switchDateStamp() {
		if (dateStamp == null) {
			createDateStamp();
			if (dateStampHelper != null) {
				dateStampHelper.attachPopup();
			}
		} else {
			removeDateStamp(true);
		}
	}

	/**
	 * Toggles the stamp without touching the popup helper. A shown stamp with a non-empty date is
	 * dropped and its stored date cleared; otherwise today's date is stored and a new view is
	 * built.
	 */
	public void updateDateStamp(Context con) {
		if (imageView != null) {
			if (dateStamp != null && !"".equals(getDate())) {
				dateStamp = null;
				if (getProperties().content.dateStamp != null) {
					getProperties().content.dateStamp = "";
				}

			} else {
				if (getProperties().content == null)
					return;

				String str = ToolPopupHelper.formatToday();
				setDate(str);
				dateStamp = new DateStampView(con, str);
			}

		}
	}

    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        // No snapshot of defaults is provided for saving.
        return null;
    }

    /**
     * Requires imageView to exist. For fillable tools the width is cut to the right edge of the
     * drawn bitmap under the image matrix. Example: hit left 100 and mapped bitmap right 60 give
     * right 160. With no drawable, the width becomes zero.
     */
    @Override
    public RectF getContentRect() {
        Rect hitRect = new Rect();
        imageView.getHitRect(hitRect);
        RectF hitRectF = new RectF(hitRect);

        if (isFillable()) {
            RectF bitmapRect = new RectF();
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                Matrix imageMatrix = imageView.getImageMatrix();
                RectF drawableRect = new RectF(drawable.getBounds());
                imageMatrix.mapRect(bitmapRect, drawableRect);
            }
            hitRectF.right = hitRectF.left + bitmapRect.right;
        }

        return hitRectF;
    }

    /**
     * Returns "" when content is missing, but may return null when the stored date is null.
     */
    public String getDate() {
        if (getProperties().content == null) {
            return "";
        }
        return getProperties().content.dateStamp;
    }

    @Override
    public void setDate(String data) {
        // Requires non-null content.
        getProperties().content.dateStamp = data;
    }

    @Override
    public float getCorrectHeight() {
        return correctHeight;
    }

    @Override
    public float getCorrectWidth() {
        return correctWidth;
    }

    @Override
    public float getCorrectX() {
        return correctX;
    }

    @Override
    public float getCorrectY() {
        return correctY;
    }

    /**
     * Worked example: page width 500, tool width 120, x 450 gives min(380, 450) = 380, then max(0,
     * 380) = 380. A negative x becomes 0, and a tool wider than the page also lands at 0.
     */
    @Override
    public void normalize(int pageWidth, int pageHeight) {
        if (imageView != null) {
            imageView.setPadding(3, 3, 3, 3);
        }

        correctX = getX();
        correctY = getY();

        correctWidth = getWidth();
        correctHeight = getHeight();

        // correctX still equals getX() here, so both differences are zero and setX receives the
        // clamped value.
        float difX = correctX - getX();
        float difY = correctY - getY();


        correctX = Math.min(pageWidth - getWidth(), correctX);
        correctY = Math.min(pageHeight - getHeight(), correctY);

        correctX = Math.max(0, correctX);
        correctY = Math.max(0, correctY);

        setX(correctX - difX);
        setY(correctY - difY);

        if (imageView != null) {
            imageView.setLayoutParams(new FrameLayout.LayoutParams((int) getCorrectWidth(), (int) getCorrectHeight()));

            imageView.setX(getCorrectX());
            imageView.setY(getCorrectY());

            // Runs once after the next layout pass, repositions the stamp popup, then unregisters
            // itself so it does not fire on every later layout.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isDate() && imageView != null) {
                        if (dateStampHelper != null) {
                            dateStampHelper.updatePosition();
                        }
                        dateStamp.requestLayout();
                    }

                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void updateColor(String color, Context con) {

    }

    /**
     * Content size takes precedence over template size. Example: height 70, width 140 and limit 35
     * give width 35 and height 35 × (70 / 140) = 17.5. Because the divisor is always the larger,
     * positive side, a zero side cannot cause division by zero.
     */
    @Override
    public void normalizeSize() {
        float height = 0;

        if (getProperties().getContent() != null && getProperties().getContent().height > 0) {
            height = getProperties().getContent().height;
        } else if (getProperties().getTemplate() != null && getProperties().getTemplate().height > 0) {
            height = getProperties().getTemplate().height;
        }

        float width = 0;

        if (getProperties().getContent() != null && getProperties().getContent().width > 0) {
            width = getProperties().getContent().width;
        } else if (getProperties().getTemplate() != null && getProperties().getTemplate().width > 0) {
            width = getProperties().getTemplate().width;
        }

        float maxSize = MAX_HEIGHT_FROM_GALLERY;

        // For fillable tools, a template shorter than the gallery limit lowers the limit to the
        // template height.
        if (isFillable() && getProperties().getTemplate() != null && getProperties().getTemplate().height > 0 &&
                getProperties().getTemplate().height < MAX_HEIGHT_FROM_GALLERY) {
            maxSize = getProperties().getTemplate().height;
        }

        if (height > maxSize || width > maxSize) {
            if (height > width) {
                setHeight(maxSize);
                setWidth(maxSize * (width / height));
            } else {
                setWidth(maxSize);
                setHeight(maxSize * (height / width));
            }
        }
    }

    /**
     * Inner class, so it can read the tool's isGallery and dateStampHelper fields.
     */
    class ToolImageView extends LoadingImageView {

		public ToolImageView(Context context) {
			super(context);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

            if (!isGallery) {
                ToolPopupHelper popupHelper = dateStampHelper;
            }
		}
	}
}
