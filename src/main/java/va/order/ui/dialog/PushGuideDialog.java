/*
 * Popup shown after a first completed action that offers to turn on system push. The move text
 * gets a PushEnableClickListener, and the main area gets a CloseClickListener. showWithAnimation
 * also schedules a PushGuideHandler message that dismisses the popup two seconds later.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import va.dish.sys.R;

public class PushGuideDialog extends BaseDialog{
    Handler dismissHandler = new PushGuideHandler(this);
    private TextView titleText;
    private TextView moveText;

    public PushGuideDialog(Context context, int layoutId, int gravity) {
        super(context, layoutId, gravity);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = (TextView)contentView.findViewById(R.id.tv_title);
        moveText = (TextView)contentView.findViewById(R.id.tv_move);
        moveText.setOnClickListener(new PushEnableClickListener(this));
        contentView.findViewById(R.id.ll_pop_main).setOnClickListener(new CloseClickListener(this));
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

    /**
     * Both lines embed the same description, each after a fixed prefix and followed by one space.
     * Call this after initView has found the text views.
     */
    public void showPushGuide(String description) {
        titleText.setText("太棒了！\n恭喜你完成第一次" + description + " ");
        moveText.setText("打开系统推送，你将第一时间收到别人的" + description + " ");
    }
}
