package com.ixvizo.menu.animation;

/**
 * Scale and offsets that the content beside the side menu takes at one step of the animation.
 */
public class AnimationProperties {

    private final float scale;
    private final float translationX;
    private final float translationY;

    public AnimationProperties(float scale, float translationX, float translationY) {
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    public float getScale() {
        return scale;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }
}
