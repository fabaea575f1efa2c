/*
 * Popup that confirms a reward: it shows the post owner's avatar, the rewarded user's name and the
 * amount, with the number in orange. showWithAnimation shows the dialog and queues a message that
 * makes DismissHandler close it after two seconds. A tap on the main layout closes it sooner.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.ui.uikit.CornerImageView;

public class RewardDialog extends BaseDialog  {
    private TextView rewardNumText, awardedUserText;
    private CornerImageView ownerIconView;

    /**
     * This field initializer runs after BaseDialog's constructor, so the handler does not exist
     * yet during initView.
     */
    Handler dismissHandler = new DismissHandler(this);

    public RewardDialog(Context context, int resourceId, int gravity) {
        super(context, resourceId, gravity);
    }

    @Override
    public void initView() {
        super.initView();
        // 绑定控件
        rewardNumText = (TextView) contentView.findViewById(R.id.tv_reward_num);
        awardedUserText = (TextView) contentView.findViewById(R.id.tv_awarded_username);
        ownerIconView = (CornerImageView) contentView.findViewById(R.id.iv_post_owner_icon);
        ownerIconView.setBorderWidth(context.getResources().getDimensionPixelOffset(R.dimen.VDP_3));
        // A tap anywhere on the main layout dismisses the popup early.
        contentView.findViewById(R.id.ll_pop_main).setOnClickListener(new RewardDismissListener(this));
    }

    @Override
    public void showWithAnimation(int resId) {
        super.showWithAnimation(resId);
        // Message what 0, delivered 2000 ms after each call.
        dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(0), 2000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showReward(double amount, String ownerImageUrl, String awardedUsername) {
        // ImageLoader loads the avatar into the view asynchronously.
        ImageLoader.getInstance().displayImage(ownerImageUrl, ownerIconView);
        awardedUserText.setText(awardedUsername);

        // setText resets the text on each call, so repeated calls do not pile up amounts; the span
        // colours only the amount, not the prefix or the unit.
        rewardNumText.setText("你打赏了TA ");
        String s = (VADataFormat.formatFull("", amount));
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF8A00), 0,
                s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rewardNumText.append(spannableString);
        rewardNumText.append("元");
    }
}
