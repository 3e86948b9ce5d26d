package loading;

/**
 * Finish-options screen: told once whether the share-and-send page (the signer's attachments)
 * is to be shown.
 */
public interface LoadingView extends com.dratavo.common_uses.mvp_base.LoadingView {

    void onDataLoaded(boolean shareAndSendEnabled);
}
