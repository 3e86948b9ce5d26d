/*
 * Injection contract with entry points for the MyDocs base activity and the rate box dialog
 * fragment.
 */
package app.di;

import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment;

public interface MyDocsComponent {


    void injectActivity(MyDocsBaseActivity activity);

    void injectRateBox(RateBoxDialogFragment fragment);

}
