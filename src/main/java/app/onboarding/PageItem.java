/*
 * Holds resource ids for one page's image, title and subtitle. It is Serializable so PageFragment
 * can put it in a Bundle.
 */
package app.onboarding;

import java.io.Serializable;

public class PageItem implements Serializable {
    public int imageRes;
    public int titleRes;
    public int subtitleRes;

    public PageItem(int imageRes, int titleRes, int subtitleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }
}
