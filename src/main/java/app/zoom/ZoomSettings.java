/*
 * Holds one shared zoom state, made of a zoom factor, an x and y translation and a viewport
 * rectangle, reached through Companion.getInstance and cleared by Companion.reset.
 */
package app.zoom;

import android.graphics.RectF;

public final class ZoomSettings {
   /**
    * Created lazily on the first getInstance call; reset does nothing before that call.
    */
   private static ZoomSettings instance;
   public static final ZoomSettings.Companion Companion = new ZoomSettings.Companion();
   public RectF viewPortRect;
   private float translateX;
   private float translateY;
   private float zoom = 1.0F;

   public final float getTranslateX() {
      return this.translateX;
   }

   public final float getTranslateY() {
      return this.translateY;
   }

   // never reports a zoom below 1
   public final float getZoom() {
      float zoom = this.zoom;
      return zoom < 1.0F ? 1.0F : zoom;
   }

   public final RectF getViewPortRect() {
      return this.viewPortRect;
   }

   public final void setTranslateX(float translateX) {
      this.translateX = translateX;
   }

   public final void setTranslateY(float translateY) {
      this.translateY = translateY;
   }

   /**
    * Stores any value, including one below 1, and getZoom then reports such a value as 1, so 0.5
    * reads back as 1.
    */
   public final void setZoom(float zoom) {
      this.zoom = zoom;
   }

   public final void setViewPortRect(RectF viewPortRect) {
      this.viewPortRect = viewPortRect;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Restores a zoom of 1 and zero translation but leaves viewPortRect as it is.
       */
      public final void reset() {
         ZoomSettings settings = ZoomSettings.instance;
         if (settings != null) {
            settings.setZoom(1.0F);
            settings.setTranslateX(0.0F);
            settings.setTranslateY(0.0F);
         }
      }

      public final ZoomSettings getInstance() {
         if (ZoomSettings.instance == null) {
            ZoomSettings.instance = new ZoomSettings();
         }
         return ZoomSettings.instance;
      }
   }
}
