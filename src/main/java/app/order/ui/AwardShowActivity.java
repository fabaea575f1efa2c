/*
 * Shows a web page inside a panel sized from the screen width, fading the panel in when created
 * and out when closed. onCreate reads the page address from the intent extras, sizes and centres
 * the panel, posts a delayed InitWebViewTask and starts the fade-in. initWebView puts the panel's
 * size in dp into the address and loads it. The progress bar is hidden when the first page
 * finishes, and back first steps through the web history before fading out.
 */
package app.order.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import va.dish.utility.UmengEventUtil;
import app.order.base.activity.BaseWebViewActivity;
import app.order.ui.uikit.CornerWebview;
import va.order.util.AppLogger;

public class AwardShowActivity extends BaseWebViewActivity implements OnClickListener {

    String url;
    boolean firstShowFlag = true;

    View viewLine;
    int widthDp;
    int heightDp;
    View noticeLayout;
    View noticePanel;
    ProgressBar progressBar;
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isSystemBar = false;
        super.onCreate(savedInstanceState);

        getBundle();

        noticeLayout = findViewById(R.id.rl_award_main);
        noticePanel = findViewById(R.id.fl_shop_notices);

        // Width is 0.90625 of the screen width and height is 1.196825 times the screen width; for
        // a 1080 px screen that gives 978 px by 1292 px after truncation.
        int panelWidthPx = (int) (DensityUtil.getWidth() * 0.90625);
        int panelHeightPx = (int) (DensityUtil.getWidth() * 1.196825);

        // These dp sizes are kept for the placeholders that initWebView fills in.
        widthDp = DensityUtil.px2dip(this, panelWidthPx);
        heightDp = DensityUtil.px2dip(this, panelHeightPx);

        // Equal side margins centre the panel: (1080 - 978) / 2 = 51 px on each side.
        int margin = (DensityUtil.getWidth() - panelWidthPx) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelWidthPx, panelHeightPx);
        params.setMargins(margin, DensityUtil.dip2px(this, 75), margin, 0);
        noticePanel.setLayoutParams(params);

        ((CornerWebview) webView).setRadius(panelWidthPx, panelHeightPx, DensityUtil.dip2px(this, 10));

        viewLine = findViewById(R.id.v_notice_line);

        findViewById(R.id.iv_show).setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pb_award_loading);

        // Loading waits 100 ms on the posted task, while the fade-in starts at once.
        mHandler.postDelayed(new InitWebViewTask(this), 100);
        excuteShowPanelAnim();
    }

    @Override
    public void setLayout() {
        // The layout's wv_notice_web view must be a CornerWebview, since onCreate casts webView to
        // that type.
        setContentView(R.layout.activity_award_show);
        webView = (WebView) findViewById(R.id.wv_notice_web);
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void pageFinished(WebView view, String url) {
        // Only the first finished page hides the progress bar; later navigations inside the panel
        // leave it alone.
        if (firstShowFlag) {
            firstShowFlag = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    private void getBundle() {
        // Requires the starting intent to carry extras; without the key, url stays null and
        // initWebView loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("notice_url")) {
            url = bundle.getString("notice_url");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void initWebView() {

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (!TextUtils.isEmpty(url)) {
            // Every {0} and {1} in the address becomes the panel width and height in dp, so
            // "w={0}" with widthDp 326 becomes "w=326".
            url = url.replace("{0}", widthDp + "").replace("{1}", heightDp + "");

            AppLogger.logMessage(url);
            webView.loadUrl(url);
        }

    }

    @Override
    public void onBackPressed() {
        // Web执行返回操作前先返回上一页
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no web history left, back fades the panel out instead of leaving at once.
            excuteHidePanelAnim();
        }
    }

    private void excuteShowPanelAnim() {
        // Runs from 0 to 1 over 500 ms, with this activity given to both listeners; the hide
        // animation below is the same run in reverse.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0, 1 });
        animator.addListener(new NoticeFadeInListener(this));
        animator.addUpdateListener(new NoticeFadeInUpdater(this));
        animator.setDuration(500);
        animator.start();
    }

    private void excuteHidePanelAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 1, 0 });
        animator.addListener(new NoticeFadeOutListener(this));
        animator.addUpdateListener(new NoticeFadeOutUpdater(this));
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show:
                // Records an analytics event before the close animation starts.
                UmengEventUtil.umengEvent(getApplicationContext(), "review_event",
                        "review_closelottery_p");
                excuteHidePanelAnim();
                break;
            default:
                break;
        }

    }

}
