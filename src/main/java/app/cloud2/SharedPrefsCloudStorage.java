package app.cloud2;

import android.content.Context;

import com.dalreza.dalletro.clouds.CloudContract;
import com.dalreza.dalletro.clouds.CloudModelImpl;

/**
 * CloudStorage read from the clouds the connector keeps (CloudModelImpl), one entry per cloud item id,
 * with the account email as the value.
 */
public class SharedPrefsCloudStorage implements CloudStorage {
    private final CloudContract.CloudModel clouds;

    public SharedPrefsCloudStorage(Context context) {
        clouds = new CloudModelImpl(context);
    }

    @Override
    public boolean contains(int id) {
        return clouds.isCloudConnect(id);
    }

    @Override
    public String get(int id) {
        return clouds.getCloudEmail(id);
    }
}
