package myaccount;

import android.os.Bundle;

/**
 * The my-account host screen, which shows the account header and the current section.
 */
public interface AccountHost {

    void showAccount(Bundle savedInstanceState);
}
