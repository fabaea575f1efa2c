/*
 * Runnable that parses a JSON string from the help center page and passes its pageindex and type
 * to HelpCenterWebView.
 */
package app.order.ui.fragment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WebClickRunnable implements Runnable {

    final HelpCenterWebView webView;
    final String json;

    WebClickRunnable(HelpCenterWebView webView, String json) {
        this.webView = webView;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String pageIndex = jsonObject.optString("pageindex");
            String type = jsonObject.optString("type");
            // optString yields an empty string for a missing key, so the call happens only when
            // both fields are present and non-empty.
            if (!TextUtils.isEmpty(pageIndex) && !TextUtils.isEmpty(type)) {
                webView.handleWebClick(pageIndex, type);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
