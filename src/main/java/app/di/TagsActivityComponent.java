/*
 * Injection contract with one entry point that injects a TagsActivity.
 */
package app.di;

import com.dalreza.tags_screen.TagsActivity;

public interface TagsActivityComponent {

    void inject(TagsActivity activity);
}
