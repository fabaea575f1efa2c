/*
 * Popup confirming a reward the user gave. showReward loads the recipient's avatar, sets their
 * name and builds a line with the amount highlighted in orange. showWithAnimation schedules a
 * RewardDismissHandler message that dismisses the popup two seconds later, and a tap on the main
 * area closes it earlier through RewardClickListener.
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

public class RewardDialog2 extends BaseDialog{
    Handler dismissHandler = new RewardDismissHandler(this);
    private TextView rewardNumText;
    private TextView awardedUserText;
    private CornerImageView ownerIcon;

    public RewardDialog2(Context context, int layoutId, int gravity) {
        super(context, layoutId, gravity);
    }

    @Override
    public void initView() {
        super.initView();
        rewardNumText = (TextView)contentView.findViewById(R.id.tv_reward_num);
        awardedUserText = (TextView)contentView.findViewById(R.id.tv_awarded_username);
        ownerIcon = (CornerImageView)contentView.findViewById(R.id.iv_post_owner_icon);
        // The avatar's border width comes from a pixel dimension resource.
        ownerIcon.setBorderWidth(context.getResources().getDimensionPixelOffset(R.dimen.VDP_3));
        contentView.findViewById(R.id.ll_pop_main).setOnClickListener(new RewardClickListener(this));
    }

    @Override
    public void showWithAnimation(int animType) {
        super.showWithAnimation(animType);
        dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(0), 2000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showReward(double rewardNum, String url, String userName){
        ImageLoader.getInstance().displayImage(url, ownerIcon);
        awardedUserText.setText(userName);
        // setText resets the line before the appends, so calling showReward again replaces the old
        // amount instead of adding to it.
        rewardNumText.setText("你打赏了TA ");
        String rewardFormat = VADataFormat.formatFull("", rewardNum);
        SpannableString sp_rewardNum = new SpannableString(rewardFormat);
        ForegroundColorSpan Span = new ForegroundColorSpan(0xFFFF8A00);
        // The span runs from 0 to the length of the formatted amount, so only the number is
        // colored and the unit appended afterwards keeps the default color.
        sp_rewardNum.setSpan(Span, 0,rewardFormat.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        rewardNumText.append(sp_rewardNum);
        rewardNumText.append("元");
    }
}
