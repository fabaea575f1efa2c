/*
 * Menu for a message list offering mark-all-read and clear-all. updateReadState stores the target
 * id and disables and greys out the read-all row when everything is already read. The two actions
 * post different event types carrying that id on the default EventBus, then dismiss. Tapping the
 * background layout or cancel only dismisses.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import va.dish.enums.MessageTypes;
import va.dish.sys.R;
import va.order.event.TimeHolder;
import va.order.event.DurationHolder;

public class MessageMenuDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Id echoed in both events. It is -1 until updateReadState is called.
     */
    long targetId = -1;
    TextView readAllText;
    private MessageTypes messageType;

    public MessageMenuDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initView() {
        super.initView();
        readAllText = (TextView)contentView.findViewById(R.id.tv_all_read);
        readAllText.setOnClickListener(this);
        contentView.findViewById(R.id.tv_all_clear).setOnClickListener(this);
        contentView.findViewById(R.id.layout).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void updateReadState(long targetId, boolean isAllRead) {
        this.targetId = targetId;

        // A disabled row no longer fires its click, and the color shows that state: c3c3c3 when
        // all messages are read, text_333 otherwise.
        readAllText.setEnabled(!isAllRead);
        if (isAllRead) {
            readAllText.setTextColor(context.getResources().getColor(R.color.c3c3c3));
        } else {
            readAllText.setTextColor(context.getResources().getColor(R.color.text_333));
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_all_read:
                EventBus.getDefault().post(new DurationHolder(targetId));
                dismiss();
                break;
            case R.id.tv_all_clear:
                EventBus.getDefault().post(new TimeHolder(targetId));
                dismiss();
                break;
            case R.id.layout:
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
