/*
 * Single query shared by banner states: whether the banner should show.
 */
package app.common;

public interface BannerVisibility {
    boolean isVisible();

}
