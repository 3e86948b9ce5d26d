/*
 * Drives a corner-drag resize of an editor tool. beginResize must come first: it rejects tools
 * that cannot be touch-resized or are too small, picks the corner under the touch, and fixes the
 * limits, ratio, minimum size and starting bounds. Each resize call then runs that corner's
 * handler, which turns the movement since the previous touch into a new size and position, lets
 * the tool veto it, applies it and normalizes the tool. reset clears state before the next
 * gesture.
 */
package app.editor.helpers;

import android.graphics.RectF;

import com.dratavo.editor.widget.widget.newtool.AbstractMultilineTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SelectionFrameShape;

public class ResizeController {

    private static float handleSize = 20.f;

    public enum Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    private boolean keepAspect;
    private float aspectRatio;

    private BaseTool target;
    private RectF bounds;
    private Corner activeHandle;
    private int maxWidth;
    private int maxHeight;
    private float minWidth, minHeight;
    private float lastTouchX, lastTouchY;

    private void detectHandle(float touchX,
                              float touchY,
                              float left,
                              float top,
                              float width,
                              float height) {
        // Example: for a box at left 100, top 100 and 200 wide, the top-left area spans x 100 to
        // 120, while both right-hand areas span x 290 to 310 and straddle the edge. Later checks
        // win where areas overlap, and a touch outside all four leaves activeHandle as it was.
        float right = left + width;
        float bottom = top + height;
        float fractionLeft = handleSize / 2;
        float centerBottom = bottom - handleSize / 2;
        float centerRight = right - handleSize / 2;
        float centerRightHalf = right - fractionLeft;
        float centerBottomHalf = bottom - fractionLeft;

        // top left
        if (touchX > left && touchX < left + handleSize && touchY > top && touchY < handleSize + top)
            activeHandle = Corner.TOP_LEFT;
        // top right
        if (touchX > centerRight && touchX < centerRightHalf + handleSize && touchY > top && touchY < top + handleSize)
            activeHandle = Corner.TOP_RIGHT;
        // bottom left
        if (touchX > left && touchX < left + handleSize && touchY > centerBottomHalf && touchY < centerBottomHalf + handleSize)
            activeHandle = Corner.BOTTOM_LEFT;
        // bottom right
        if (touchX > centerRight && touchX < centerRight + handleSize && touchY > centerBottom && touchY < centerBottom + handleSize)
            activeHandle = Corner.BOTTOM_RIGHT;
    }

    private boolean isSizeChanged(float height, float width) {
        // With a kept aspect, both dimensions must differ before a change is applied; otherwise
        // either one is enough.
        return keepAspect ? height != target.getHeight() && width != target.getWidth()
                : height != target.getHeight() || width != target.getWidth();
    }

    private float clampHeight(float height) {
        // aspectRatio is width over height, so it is negative only when a stored dimension is.
        // Otherwise height passes through while the tool is narrower than maxWidth or shrinking;
        // once it would grow at full width, it is pinned to width over the ratio.
        if (aspectRatio < 0) {
            return Math.min(height, maxHeight);
        }
        if (target.getWidth() < maxWidth)
            return height;
        if (height < target.getHeight())
            return height;
        return target.getWidth() / aspectRatio;
    }

    private float clampWidth(float width) {
        // Any positive ratio takes this branch, which only caps width at maxWidth; the lines below
        // run only for a ratio that is not positive.
        if (aspectRatio > 0) {
            return Math.min(width, maxWidth);
        }
        if (target.getHeight() < maxHeight)
            return width;
        if (width < target.getWidth())
            return width;

        return target.getHeight() * aspectRatio;
    }

    private void resizeBottomLeft(float x, float y) {
        // Shared by all four handlers: lastTouch at (0, 0) marks the first move of a gesture,
        // which only records the position. A touch exactly at (0, 0) is treated the same way.
        if (lastTouchY != 0 || lastTouchX != 0) {
            final float dX = x - lastTouchX;
            final float right = bounds.right;
            // The left edge moves with dX but stays between 0 and bounds.right minus minWidth, so
            // the starting right edge stays put.
            final float newX = Math.min(Math.max(0, target.getX() + dX), right - minWidth);
            float width = Math.max(minWidth, Math.min(target.getWidth() - dX, bounds.right));
            float height = Math.min(maxHeight - bounds.top, Math.max(target.getHeight() + (y - lastTouchY), minHeight));

            if (keepAspect) {
                // Width becomes the distance from the new left edge to the fixed right edge, and
                // height follows through the ratio. With right 300, newX 90 and ratio 2, that
                // gives width 210 and height 105.
                width = Math.max(minWidth, Math.min(clampWidth(right - newX), bounds.right));
                height = Math.min(maxHeight - bounds.top, Math.max(clampHeight(width / aspectRatio), minHeight));
            }

            if (!target.isSizeCorrect(height, width)) {
                // A veto returns before lastTouch is updated, so the next move measures its delta
                // from the last accepted point.
                return;
            }

            if (isSizeChanged(height, width)) {
                target.setX(newX);
                target.setHeight(height);
                target.setWidth(width);
            }
        }
        lastTouchX = x;
        lastTouchY = y;
    }

    private void resizeBottomRight(float x, float y) {
        if (lastTouchY != 0 || lastTouchX != 0) {
            final float dY = y - lastTouchY;
            final float dX = x - lastTouchX;

            float height = target.getHeight() + dY;
            float width = target.getWidth() + dX;

            if (keepAspect) {
                height = clampHeight(target.getHeight() + dY);
                width = clampWidth(height * aspectRatio);
            }

            // These caps keep the frame within maxWidth and maxHeight measured from its current
            // position; the minimums are applied only when setting.
            height = Math.min(height, maxHeight - target.getY());
            width = Math.min(width, maxWidth - target.getX());

            if (!target.isSizeCorrect(height, width)) {
                return;
            }

            // Applies the change when either the width or the height changed.
            if (target.getWidth() != width || target.getHeight() != height) {
                target.setHeight(Math.max(height, minHeight));
                target.setWidth(Math.max(width, minWidth));
            }
        }
        lastTouchX = x;
        lastTouchY = y;
    }

    private void resizeTopLeft(float x, float y) {
        if (lastTouchY != 0 || lastTouchX != 0) {
            final float dX = x - lastTouchX;

            float width = Math.max(minWidth, Math.min(target.getWidth() - dX, bounds.right));
            // Dragging the top-left corner down or right shrinks the box, since both deltas are
            // subtracted.
            float height = Math.max(minHeight, Math.min(target.getHeight() - (y - lastTouchY), bounds.bottom));

            if (keepAspect) {
                width = Math.max(minWidth, Math.min(clampWidth(target.getWidth() - dX), bounds.right));
                height = Math.max(minHeight, Math.min(clampHeight(width / aspectRatio), bounds.bottom));
            }

            if (!target.isSizeCorrect(height, width)) {
                return;
            }

            final float right = bounds.right;
            float x_ = Math.min(Math.max(0, target.getX() + dX), right - minWidth);
            // The top edge moves up by the height gained, so the bottom edge stays where it was;
            // it is then kept between 0 and bounds.bottom minus minHeight.
            float y_ = Math.max(0, Math.min(target.getY() - (height - target.getHeight()), bounds.bottom - minHeight));

            if (isSizeChanged(height, width)) {
                target.setX(x_);
                target.setWidth(width);

                target.setY(y_);
                target.setHeight(height);
            }
        }
        lastTouchX = x;
        lastTouchY = y;
    }

    private void resizeTopRight(float x, float y) {
        if (lastTouchY != 0 || lastTouchX != 0) {
            final float dY = y - lastTouchY;
            final float dX = x - lastTouchX;
            float width = Math.max(Math.min(target.getWidth() + dX, maxWidth - target.getX()), minWidth);
            float height = Math.max(minHeight, Math.min(target.getHeight() - dY, bounds.bottom));

            if (keepAspect) {
                width = Math.max(Math.min(target.getWidth() + dX, maxWidth - target.getX()), minWidth);
                height = Math.max(minHeight, Math.min(clampHeight(width / aspectRatio), bounds.bottom));
            }

            if (!target.isSizeCorrect(height, width)) {
                return;
            }

            float y_ = Math.max(0, Math.min(target.getY() - (height - target.getHeight()), bounds.bottom - minHeight));

            if (isSizeChanged(height, width)) {
                target.setY(y_);
                target.setHeight(height);
                target.setWidth(width);
            }
        }
        lastTouchX = x;
        lastTouchY = y;
    }
    public boolean beginResize(BaseTool tool,
                               float x,
                               float y,
                               int maxWidth,
                               int maxHeight) {

        if (!tool.isTouchResizeSupported() || !SelectionFrameShape.isLargeEnough((int) tool.getWidth(), (int) tool.getHeight()))
            return false;

        detectHandle(x, y, tool.getX(), tool.getY(), tool.getWidth(), tool.getHeight());
        if (activeHandle == null)
            return false;

        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.target = tool;
        // Multiline text tools resize freely; every other tool keeps the width-to-height ratio it
        // had at the start.
        this.keepAspect = !(target instanceof AbstractMultilineTextTool);
        this.aspectRatio = target.getWidth() / target.getHeight();

        // The shorter side gets handleSize as its minimum and the other side follows the ratio.
        // For example, 200 by 100 gives ratio 2, minHeight 20 and minWidth 40, and 100 by 200
        // gives minWidth 20 and minHeight 40.
        if (keepAspect) {
            if (aspectRatio > 1) {
                minHeight = handleSize;
                minWidth = minHeight * aspectRatio;
            } else {
                minWidth = handleSize;
                minHeight = handleSize / aspectRatio;
            }
        } else {
            minWidth = handleSize;
            minHeight = handleSize;
        }

        // A snapshot of the starting frame that the handlers use as a fixed reference; it is not
        // updated during the drag.
        bounds = new RectF(target.getX(), target.getY(), target.getX() + target.getWidth(), target.getY() + target.getHeight());

        return true;
    }

    public void resize(float x, float y) {
        if (activeHandle == null)
            return;

        if (keepAspect) {
            // For a nonzero y this sets y to x, so with a kept aspect both deltas follow the
            // horizontal movement.
            y *= x / y;
        }

        switch (activeHandle) {
            case TOP_LEFT:
                resizeTopLeft(x, y);
                break;
            case TOP_RIGHT:
                resizeTopRight(x, y);
                break;
            case BOTTOM_RIGHT:
                resizeBottomRight(x, y);
                break;
            case BOTTOM_LEFT:
                resizeBottomLeft(x, y);
                break;
            default:
                activeHandle = null;
        }
        // Runs after every move, including one the handler rejected.
        target.normalize(maxWidth, maxHeight);
    }

    /**
     * Must run between gestures, so the next resize call counts as a first move and a touch that
     * hits no corner leaves activeHandle null.
     */
    public void reset() {
        lastTouchX = 0;
        lastTouchY = 0;
        activeHandle = null;
        target = null;
    }
}
