/*
 * Shows a prompt asking whether to switch to the newly located city, run one second after
 * CityLocator schedules it. If the main tab activity is not registered, it reschedules itself
 * through the locator, so it retries every second. The locator's switchDialogShown flag blocks a
 * second dialog while one is open, and the cancel listener clears it. The dialog cannot be
 * dismissed with back or an outside touch, so one of its two buttons must close it.
 */
package va.order.util;

import com.baidu.location.BDLocation;

import va.dish.sys.R;
import va.dish.sys.VAAppManager;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.CustomDialog;

class CitySwitchPromptTask implements Runnable {
    final CityLocator locator;
    final String cityName;
    final BDLocation location;

    CitySwitchPromptTask(CityLocator locator, String cityName, BDLocation location) {
        this.locator = locator;
        this.cityName = cityName;
        this.location = location;
    }

    @Override
    public void run() {
        BaseActivity tabMainActivity = VAAppManager.getAppManager()
                .getBaseActivityByName("MainContentTabActivity");

        if (tabMainActivity != null) {
            if (!locator.switchDialogShown) {
                locator.switchDialogShown = true;

                CustomDialog.Builder ald = new CustomDialog.Builder(
                        tabMainActivity,
                        R.layout.extra_dialog_two_btn);

                ald.setMessage("系统定位您在“" + cityName + "”是否切换?");
                ald.setPositiveButton("确定", new ConfirmClickListener(this));
                ald.setNegativeButton("取消", new CitySwitchCancelListener(this));
                CustomDialog dialog = ald.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            locator.scheduleCityPrompt(location, cityName);
        }
    }
}
