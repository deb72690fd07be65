/*
 * Updates the text of the action button inside the wrapper's rendered view when the LX SDK reports
 * a new download status.
 */
package ad.render;

import android.widget.Button;

import com.talrobex.ad.R;
import com.lx.sdk.open.LXNativeData;

/**
 * Keeps the LX feed ad's action button in step with the download: app status 1 installed, 8
 * downloaded, anything else not yet downloaded.
 */
public class LxDownloadListener implements LXNativeData.DownLoadInfoListener {

    public final NativeAdWrapper wrapper;

    public LxDownloadListener(NativeAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onStatusChanged(int appStatus) {
        // Before the view exists, or in a layout without btn_action, the status change is ignored.
        Button actionBtn = wrapper.adView == null ? null : wrapper.adView.findViewById(R.id.btn_action);
        if (actionBtn == null) {
            return;
        }
        // For example, status 8 shows the downloaded text, while a status such as 0 or 2 falls
        // back to the download text.
        if (appStatus == 1) {
            actionBtn.setText(R.string.ms_ad_installed_button_text);
        } else if (appStatus == 8) {
            actionBtn.setText(R.string.ms_ad_downloaded_button_text);
        } else {
            actionBtn.setText(R.string.ms_ad_download_button_text);
        }
    }
}
