/*
 * Short popup that shows a task message and closes itself. showWithAnimation schedules a message
 * on a NewUserTaskHandler that dismisses the dialog two seconds later, and a tap on the main area
 * dismisses it sooner.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.TextView;

import va.dish.enums.NewUserTaskTypes;
import va.dish.sys.R;

public class NewUserTaskDialog extends BaseDialog{
    private LayoutInflater inflater;
    Handler dismissHandler = new NewUserTaskHandler(this);
    private TextView titleText;

    public NewUserTaskDialog(Context context, int layoutId, int gravity) {
        super(context, layoutId, gravity);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = (TextView)contentView.findViewById(R.id.tv_title);
        contentView.findViewById(R.id.ll_pop_main).setOnClickListener(new NewUserTaskClickListener(this));
    }

    @Override
    public void showWithAnimation(int animType) {
        super.showWithAnimation(animType);
        // The delay is in milliseconds. The handler does not inspect message code 0.
        dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(0), 2000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showFirstTaskDone(String description, NewUserTaskTypes taskType) {
        // The description goes after a fixed congratulation prefix that contains a line break, and
        // one space follows it.
        titleText.setText("太棒了！\n恭喜你完成第一次" + description + " ");
    }

    public void setTaskMessage(String message) {
        titleText.setText(message);
    }
}
