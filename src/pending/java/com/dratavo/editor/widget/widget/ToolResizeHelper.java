/*
 * Resizes a selected tool by dragging one of its corners inside a parent area of known size.
 * onActionDown hit-tests the touch against four corner zones, then records the tool, the parent
 * size, the tool's width-to-height ratio, per-axis minimum sizes and the starting rectangle.
 * onActionMove sends each touch point to the handler for the chosen corner and then normalizes the
 * tool, and onActionUp ends the gesture. The handlers work on the change since the previous touch
 * point. Tools other than multiline text keep their aspect ratio, so one side is derived from the
 * other.
 */
package com.dratavo.editor.widget.widget;

import android.graphics.RectF;

import com.dratavo.editor.widget.widget.newtool.AbstractMultilineTextTool;
import com.dratavo.editor.widget.widget.newtool.SelectionFrameShape;
import com.dratavo.editor.widget.widget.newtool.Tool;

public class ToolResizeHelper {
    /**
     * Smallest allowed side length. It is also the starting touch padding, so each corner hit zone
     * is about 20 units across.
     */
    public static final int MIN_SIZE = 20;
    private static final String TAG = "ToolResizeHelper";
    private static final int TOUCH_PADDING_DEFAULT = 150;
    /**
     * Static, so every instance shares it. findResizeType uses it to size the corner hit zones.
     */
    private static float touchPadding = MIN_SIZE;
    /**
     * Last touch coordinates seen by a handler. A value of 0 means there is no previous point, so
     * the first move after onActionDown only records the position. Only onActionUp resets it.
     */
    private float prevX;
    private float prevY;
    private ResizeCorner corner;
    private Tool tool;
    private int parentWidth;
    private int parentHeight;
    private boolean needSidesRatio;
    /**
     * Width divided by height, taken at touch down and fixed for the whole gesture.
     */
    private float toolSizeRatio;
    /**
     * Tool bounds at touch down. The left and top handlers clamp against its right and bottom.
     */
    private RectF toolResizeStartPoints;
    private float minHeight;
    private float minWidth;

    /**
     * Picks a corner from fixed hit zones. For x=100, y=100, w=200, h=100 and padding 20, the left
     * zone is x in (100,120), the right zone is x in (290,310), the top zone is y in (100,120) and
     * the bottom zone is y in (190,210). Later matches override earlier ones, and a miss leaves
     * corner unchanged.
     */
    private void findResizeType(float actionX, float actionY, float toolPositionX, float toolPositionY, float toolWidth, float toolHeight) {
        float actionResizeLeftByX = toolPositionX + touchPadding;
        float actionResizeRightByX = toolPositionX + toolWidth - (touchPadding / 2);
        float actionResizeTopByY = toolPositionY + touchPadding;
        float actionResizeBottomByY = toolPositionY + toolHeight - (touchPadding / 2);
        // TOP LEFT corner
        if (actionX > toolPositionX && actionX < actionResizeLeftByX && actionY > toolPositionY && actionY < actionResizeTopByY) {
            corner = ResizeCorner.TOP_LEFT;
        }
        // TOP RIGHT corner
        if (actionX > actionResizeRightByX && actionX < actionResizeRightByX + touchPadding && actionY > toolPositionY && actionY < actionResizeTopByY) {
            corner = ResizeCorner.TOP_RIGHT;
        }
        // BOTTOM LEFT corner
        if (actionX > toolPositionX && actionX < actionResizeLeftByX && actionY > actionResizeBottomByY && actionY < actionResizeBottomByY + touchPadding) {
            corner = ResizeCorner.BOTTOM_LEFT;
        }
        // BOTTOM RIGHT corner
        if (actionX > actionResizeRightByX && actionX < actionResizeRightByX + touchPadding && actionY > actionResizeBottomByY && actionY < actionResizeBottomByY + touchPadding) {
            corner = ResizeCorner.BOTTOM_RIGHT;
        }
    }

    public boolean onActionDown(Tool tool, float actionX, float actionY, int parentWidth, int parentHeight) {
        // Tools too small to draw a selection frame are never resized by touch.
        if (!tool.isTouchResizeSupported() || !SelectionFrameShape.isLargeEnough((int) tool.getWidth(), (int) tool.getHeight())) {
            return false;
        }
        findResizeType(actionX, actionY, tool.getX(), tool.getY(), tool.getWidth(), tool.getHeight());
        if (corner == null) {
            return false;
        }

        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.tool = tool;
        needSidesRatio = !(tool instanceof AbstractMultilineTextTool);
        toolSizeRatio = tool.getWidth() / tool.getHeight();

        // Minimums keep the ratio. A 200x100 tool (ratio 2) gets minHeight 20 and minWidth 40, and
        // a 100x200 tool (ratio 0.5) gets minWidth 20 and minHeight 40.
        if (needSidesRatio) {
            if (toolSizeRatio > 1) {
                minHeight = MIN_SIZE;
                minWidth = toolSizeRatio * MIN_SIZE;
            } else {
                minWidth = MIN_SIZE;
                minHeight = MIN_SIZE / toolSizeRatio;
            }
        } else {
            minHeight = MIN_SIZE;
            minWidth = MIN_SIZE;
        }

        toolResizeStartPoints = new RectF(tool.getX(),
                tool.getY(),
                tool.getX() + tool.getWidth(),
                tool.getY() + tool.getHeight());
        return true;
    }

    public void onActionMove(float actionX, float actionY) {
        // Moves that arrive without a successful onActionDown are ignored.
        if (corner == null) return;
        if (needSidesRatio) {
            actionY = (actionX / actionY) * actionY;
        }
        switch (corner) {
            case TOP_LEFT:
                resizeFromTopLeft(actionX, actionY);
                break;
            case TOP_RIGHT:
                resizeFromTopRight(actionX, actionY);
                break;
            case BOTTOM_RIGHT:
                resizeFromBottomRight(actionX, actionY);
                break;
            case BOTTOM_LEFT:
                resizeFromBottomLeft(actionX, actionY);
                break;
            default:
                corner = null;
                break;
        }
        // Runs after every handler, so any clamping the tool does against the parent size applies
        // on each move.
        tool.normalize(parentWidth, parentHeight);
    }

    /**
     * Moves the left edge by the horizontal delta and keeps the right edge fixed. With x=100 and
     * w=200, a delta of -30 gives x=70 and w=230. The left edge stays at or above 0 and at least
     * MIN_SIZE left of the right edge.
     */
    private void resizeFromLeft(float x) {
        if (prevX != 0) {
            float maxX = tool.getX() + tool.getWidth();
            float newWidth = Math.max(0, tool.getX() + (x - prevX));
            int left = (int) newWidth;
            float right = maxX - MIN_SIZE;
            left = (int) Math.min(left, right);
            tool.setX(left);
            tool.setWidth(maxX - tool.getX());
        }
        prevX = x;
    }

    /**
     * Widens by the delta. The right edge never passes parentWidth, and the width never drops
     * below MIN_SIZE.
     */
    private void resizeFromRight(float x) {
        if (prevX != 0) {
            float newWidth = tool.getWidth() + (x - prevX);
            newWidth = Math.min(parentWidth - tool.getX(), newWidth);
            tool.setWidth(Math.max((int) newWidth, MIN_SIZE));
        }
        prevX = x;
    }

    /**
     * Grows the height by the delta. The bottom edge never passes parentHeight, and the height
     * never drops below MIN_SIZE.
     */
    private void resizeFromBottom(float y) {
        if (prevY != 0) {
            float newHeight = tool.getHeight() + (y - prevY);
            newHeight = Math.min(parentHeight - tool.getY(), newHeight);
            tool.setHeight(Math.max((int) newHeight, MIN_SIZE));
        }
        prevY = y;
    }

    /**
     * Moves the top edge by the vertical delta and keeps the bottom edge fixed, with the same
     * clamps as resizeFromLeft.
     */
    private void resizeFromTop(float y) {
        if (prevY != 0) {
            float maxY = tool.getY() + tool.getHeight();
            float newHeight = Math.max(0, tool.getY() + (y - prevY));
            int top = (int) newHeight;
            float bottom = maxY - MIN_SIZE;
            top = (int) Math.min(top, bottom);
            tool.setY(top);
            tool.setHeight(maxY - tool.getY());
        }
        prevY = y;
    }

    /**
     * With a fixed ratio, only the vertical delta counts. For ratio 2, height 100 and a delta of
     * +10, the height becomes 110 and the width 220, before the parent caps and minimums apply.
     */
    private void resizeFromBottomRight(float x, float y) {
        if (prevY != 0 || prevX != 0) {
            float dY = y - prevY;
            float dX = x - prevX;
            float newHeight = tool.getHeight() + dY;
            float newWidth = tool.getWidth() + dX;
            if (needSidesRatio) {
                newHeight = getCorrectHeight(tool.getHeight() + dY);
                newWidth = getCorrectWidth(newHeight * toolSizeRatio);
            }
            newHeight = Math.min(newHeight, parentHeight - tool.getY());
            newWidth = Math.min(newWidth, parentWidth - tool.getX());
            // Returning early leaves prevX and prevY unchanged, so the next move's delta is
            // measured from the last accepted point.
            if (!tool.isSizeCorrect(newHeight, newWidth)) {
                return;
            }
            // Skips the update when the width would not change, except that a free-shape tool
            // still applies a height-only change.
            if (tool.getWidth() != newWidth || (!needSidesRatio && tool.getHeight() != newHeight)) {
                tool.setHeight(Math.max(newHeight, minHeight));
                tool.setWidth(Math.max(newWidth, minWidth));
            }
        }
        prevX = x;
        prevY = y;
    }

    /**
     * Dragging up grows the height, and the top moves up by the same amount so the bottom stays in
     * place. With y=100, h=100 and dy=-10, the height becomes 110 and newY becomes 90. With a
     * fixed ratio, the height follows from the new width.
     */
    private void resizeFromTopRight(float x, float y) {
        if (prevY != 0 || prevX != 0) {
            float dY = y - prevY;
            float dX = x - prevX;
            float newWidth = Math.max(Math.min(tool.getWidth() + dX, parentWidth - tool.getX()), minWidth);
            float newHeight = Math.max(minHeight, Math.min(tool.getHeight() - dY, toolResizeStartPoints.bottom));
            if (needSidesRatio) {
                newWidth = Math.max(Math.min(tool.getWidth() + dX, parentWidth - tool.getX()), minWidth);
                newHeight = Math.max(minHeight, Math.min(getCorrectHeight(newWidth / toolSizeRatio), toolResizeStartPoints.bottom));
            }
            if (!tool.isSizeCorrect(newHeight, newWidth)) {
                return;
            }
            // newY is clamped to 0 and to at most minHeight above the starting bottom.
            float newY = Math.max(0, Math.min(tool.getY() - (newHeight - tool.getHeight()), toolResizeStartPoints.bottom - minHeight));
            if (getCorrectCondition(newHeight, newWidth)) {
                tool.setY(newY);
                tool.setHeight(newHeight);
                tool.setWidth(newWidth);
            }
        }
        prevX = x;
        prevY = y;
    }


    /**
     * The left edge follows the horizontal delta between 0 and minWidth left of the starting right
     * edge. With a fixed ratio, the width spans from newX to that edge and the height follows from
     * it. The height is capped so the bottom stays within parentHeight measured from the starting
     * top.
     */
    private void resizeFromBottomLeft(float x, float y) {
        if (prevY != 0 || prevX != 0) {
            float dX = x - prevX;
            float maxX = toolResizeStartPoints.right;
            float newX = Math.min(Math.max(0, tool.getX() + dX), maxX - minWidth);
            float newWidth = Math.max(minWidth, Math.min(tool.getWidth() - dX, toolResizeStartPoints.right));
            float newHeight = Math.min(parentHeight - toolResizeStartPoints.top, Math.max(tool.getHeight() + (y - prevY), minHeight));
            if (needSidesRatio) {
                newWidth = Math.max(minWidth, Math.min(getCorrectWidth(maxX - newX), toolResizeStartPoints.right));
                newHeight = Math.min(parentHeight - toolResizeStartPoints.top, Math.max(getCorrectHeight(newWidth / toolSizeRatio), minHeight));
            }
            if (!tool.isSizeCorrect(newHeight, newWidth)) {
                return;
            }
            if (getCorrectCondition(newHeight, newWidth)) {
                tool.setX(newX);
                tool.setHeight(newHeight);
                tool.setWidth(newWidth);
            }
        }
        prevX = x;
        prevY = y;
    }

    /**
     * Both the left and top edges move, and the starting right and bottom edges bound the result.
     * With a fixed ratio, the height is derived from the new width before newX and newY are
     * computed.
     */
    private void resizeFromTopLeft(float x, float y) {
        if (prevY != 0 || prevX != 0) {
            float dX = x - prevX;
            float newWidth = Math.max(minWidth, Math.min(tool.getWidth() - dX, toolResizeStartPoints.right));
            float newHeight = Math.max(minHeight, Math.min(tool.getHeight() - (y - prevY), toolResizeStartPoints.bottom));
            if (needSidesRatio) {
                newWidth = Math.max(minWidth, Math.min(getCorrectWidth(tool.getWidth() - dX), toolResizeStartPoints.right));
                newHeight = Math.max(minHeight, Math.min(getCorrectHeight(newWidth / toolSizeRatio), toolResizeStartPoints.bottom));
            }
            if (!tool.isSizeCorrect(newHeight, newWidth)) {
                return;
            }
            float maxX = toolResizeStartPoints.right;
            float newX = Math.min(Math.max(0, tool.getX() + dX), maxX - minWidth);
            float newY = Math.max(0, Math.min(tool.getY() - (newHeight - tool.getHeight()), toolResizeStartPoints.bottom - minHeight));
            if (getCorrectCondition(newHeight, newWidth)) {
                tool.setX(newX);
                tool.setWidth(newWidth);
                tool.setY(newY);
                tool.setHeight(newHeight);
            }
        }
        prevX = x;
        prevY = y;
    }

    /**
     * When the ratio is positive, caps the width at parentWidth. The other branches pass the value
     * through while the tool is shorter than the parent or while shrinking, and otherwise derive
     * the width from the current height and the ratio.
     */
    private float getCorrectWidth(float newWidth) {
        if (toolSizeRatio > 0) {
            return Math.min(newWidth, parentWidth);
        } else if (tool.getHeight() < parentHeight) {
            return newWidth;
        } else if (newWidth < tool.getWidth()) {
            return newWidth;
        } else {
            return tool.getHeight() * toolSizeRatio;
        }
    }

    /**
     * Caps at parentHeight only when the ratio is negative. Otherwise it passes the height through
     * while the tool is narrower than the parent or while shrinking, and else derives the height
     * from the current width.
     */
    private float getCorrectHeight(float newHeight) {
        if (toolSizeRatio < 0) {
            return Math.min(newHeight, parentHeight);
        } else if (tool.getWidth() < parentWidth) {
            return newHeight;
        } else if (newHeight < tool.getHeight()) {
            return newHeight;
        } else {
            return tool.getWidth() / toolSizeRatio;
        }
    }

    /**
     * Fixed-ratio tools apply a change only when both sides differ from their current values. Free
     * tools apply it when either side differs.
     */
    private boolean getCorrectCondition(float newHeight, float newWidth) {
        return needSidesRatio ? newHeight != tool.getHeight() && newWidth != tool.getWidth() : newHeight != tool.getHeight() || newWidth != tool.getWidth();
    }

    /**
     * Clearing corner makes later moves no-ops until the next onActionDown. Zeroing prevX and
     * prevY makes the next gesture's first move only record its position.
     */
    public void onActionUp() {
        prevX = 0;
        prevY = 0;
        corner = null;
        tool = null;
    }

    public enum ResizeCorner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
}
