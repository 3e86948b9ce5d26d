/*
 * Injection contract with one entry point that injects a TrashBinFragment.
 */
package app.di;

import com.dalreza.trash_bin.TrashBinFragment;

public interface TrashBinComponent {

    void inject(TrashBinFragment fragment);
}
