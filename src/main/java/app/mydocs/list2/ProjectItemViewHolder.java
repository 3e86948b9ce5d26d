/*
 * Views a project row exposes so shared binding code can reach its status indicator, date and
 * menu.
 */
package app.mydocs.list2;

import android.view.View;
import android.widget.TextView;

interface ProjectItemViewHolder {

    View getStatusView();

    TextView getDateView();

    View getMenuView();
}
