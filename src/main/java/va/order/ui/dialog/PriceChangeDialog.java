/*
 * Centred, full-screen dialog that shows an amount given in hundredths and plays a reward sound at
 * regular steps. initView repeats BaseDialog's window setup with CENTER gravity, full screen
 * height and a different animation. showPrice converts the integer, updates the text and, on every
 * twentieth value starting at 1, plays a sound from a SoundPool created on first use.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import va.order.util.AppLogger;
import va.order.util.DisplayUtil;

public class PriceChangeDialog extends BaseDialog {
    TextView priceChangeText;
    /**
     * Each integer step is worth 0.01; it is assigned after the super constructor, so initView
     * must not read it.
     */
    private double unitPrice = 0.01;

    private SoundPool soundPool;
    private int soundId;
    private int streamId;


    public PriceChangeDialog(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void initView() {
        // Called from BaseDialog's constructor; the setup below replaces the bottom gravity and
        // PopupAnimation chosen there.
        super.initView();
        priceChangeText = (TextView) contentView.findViewById(R.id.tv_price_change);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //获取对话框当前的参数值
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = DisplayUtil.getScreenWidth(context);
        lp.height = DisplayUtil.getScreenHeight(context);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        super.setContentView(contentView);
    }

    public void showPrice(int priceInt) {
        // True for 1, 21, 41 and so on; negative values never match because Java's remainder keeps
        // the sign.
        if (priceInt % 20 == 1) {
            AppLogger.logMessage(priceInt + "");
            playAwardSound();
        }
        // Example: 150 gives 1.5 before formatting.
        priceChangeText.setText(VADataFormat.formatFull("", priceInt * unitPrice));
    }

    // 奖励音
    private void playAwardSound() {
        if (soundPool == null) {
            // Created once and reused: up to three streams on the system audio stream, with the
            // award sample loaded from raw resources.
            soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
            soundId = soundPool.load(context.getApplicationContext(),
                    R.raw.award, 1);
        }
        // Plays at full left and right volume, priority 5, with no loop and at normal rate.
        streamId = soundPool.play(soundId, 1, 1, 5, 0, 1);

    }
}
