/*
 * Lists cloud storage destinations, each row showing the option's title and icon from resource ids
 * and a tick on the selected row. Salesforce rows get a web-only marker and a disabled title. On
 * legacy Android the OneDrive row is shown disabled. Rows are recycled, so each bind resets the
 * tick and the web-only marker.
 */
package app.mydocs.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.activity.SaveToCloudActivity;

import java.util.List;

public class SaveToCloudTypeAdapter extends BaseAdapter {
    private Context context;
    private List<SaveToCloudActivity.CloudOption> cloudTypes;
    /**
     * Position of the ticked row; setSelectedIndex changes it without refreshing, so callers must
     * notify the list.
     */
    private int selectedIndex;

    public SaveToCloudTypeAdapter(Context context, List<SaveToCloudActivity.CloudOption> cloudTypes, int selectedIndex) {
        this.context = context;
        this.cloudTypes = cloudTypes;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public SaveToCloudActivity.CloudOption getItem(int position) {
        return cloudTypes.get(position);
    }

    @Override
    public int getCount() {
        return cloudTypes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup root) {
        if (contentView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            contentView = layoutInflater.inflate(R.layout.item_list_save_as_cloud_type, null);
        }

        SaveToCloudActivity.CloudOption cloudOption = getItem(position);

        TextView typeName  = contentView.findViewById(com.appsflyer.R.id.text);
        typeName.setText(cloudOption.titleRes);
        ImageView iconView  = contentView.findViewById(com.appsflyer.R.id.icon);
        iconView.setImageResource(cloudOption.iconRes);

        ImageView checkIcon = contentView.findViewById(R.id.tick);
        checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);

        // show web-only for Salesforce
        if(cloudOption.getId() == SaveToCloudActivity.CloudOption.Salesforce.getId()) {
            // Options are compared by id, so any CloudOption carrying Salesforce's id takes this
            // branch.
            typeName.setEnabled(false);
            contentView.findViewById(R.id.web_only).setVisibility(View.VISIBLE);
        } else {
            // disallow OneDrive
            if(AppUtils.isLegacyAndroid() && cloudOption.getId() == SaveToCloudActivity.CloudOption.OneDrive.getId()) {
                // Disables both the icon and the title; the else branch re-enables them because a
                // recycled row may have been disabled earlier.
                iconView.setEnabled(false);
                typeName.setEnabled(false);
            } else {
                iconView.setEnabled(true);
                typeName.setEnabled(true);
            }
            // Hidden for every non-Salesforce option because a recycled row may still be showing
            // it.
            contentView.findViewById(R.id.web_only).setVisibility(View.GONE);
        }

        return contentView;
    }
}
