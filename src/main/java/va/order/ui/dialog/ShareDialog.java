/*
 * Share sheet for a food post. bindShareData must run first: it stores the ShareHelper that the
 * per-network listeners call, the post id and a record id, and gives the helper a target link
 * built from the device id, post id and user id. The constructor registers the sheet on EventBus
 * as sticky; a SignalAlpha event makes it report the share to the server and close. Owners call
 * unregisterEventBus when done. A successful reply of task type 146 posts a KeyStamp with the post
 * and record ids and shows the new-user share task popup.
 */
package va.order.ui.dialog;

import android.content.Context;

import java.util.UUID;

import va.dish.enums.NewUserTaskTypes;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodPostShareRequest;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import va.order.event.KeyStamp;
import va.order.event.SignalAlpha;
import va.order.ui.popup.NewUserTaskHelper;
import va.order.util.ShareHelper;

public class ShareDialog extends BaseDialog implements VolleyListener {

    /**
     * Null until bindShareData runs; the share listeners do nothing while it is null.
     */
    ShareHelper shareListener;

    /**
     * Stays -1 until bindShareData passes a cache id; it is sent back inside KeyStamp.
     */
    long shareRecordId = -1;

    private UUID foodPostId;

    public ShareDialog(Context context, int resourceId) {
        super(context, resourceId);
        // Registered after initView has run; registerSticky also delivers at once any SignalAlpha
        // already posted as sticky.
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void initView() {
        super.initView();

        // 绑定控件
        contentView.findViewById(R.id.ll_share_pop).setOnClickListener(new ShareDialogCloseListener(this));
        contentView.findViewById(R.id.ll_share_by_wxtimeline).setOnClickListener(new WxTimelineShareListener(
                this));
        contentView.findViewById(R.id.ll_share_by_wx_friend).setOnClickListener(new WxFriendShareListener(this));
        contentView.findViewById(R.id.ll_share_by_weibo).setOnClickListener(new WeiboShareListener(this));
        contentView.findViewById(R.id.ll_share_by_qzone).setOnClickListener(new QzoneShareListener(this));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void unregisterEventBus() {
        // The owner must call this, because dismiss does not unregister and the bus keeps a
        // reference to the sheet.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void sharePost() {
        FoodPostShareRequest fpsr = new FoodPostShareRequest();
        fpsr.foodPostId = foodPostId;
        VolleyClient.post(fpsr, this, 2);
    }

    @Override
    public void onFinish(BaseResponse response) {
        // Only task type 146 is handled; failed results are ignored without a message.
        switch (response.taskType) {
            case 146:
                if (response.result == Results.Success) {
                    // 发布任务
                    de.greenrobot.event.EventBus.getDefault().post(new KeyStamp(foodPostId, shareRecordId));
                    // 任务提示
                    NewUserTaskHelper.showTaskPopup(context, NewUserTaskTypes.Share);
                }
                break;
        }
    }

    public void onEventMainThread(SignalAlpha timedFlag) {
        // Sends the share record first, then closes; the reply arrives later through onFinish.
        sharePost();
        dismiss();
    }

    // 绑定图片的静态数据
    public void bindShareData(final ShareHelper shareListener, final UUID foodPostId,
                              long cacheId) {
        this.shareListener = shareListener;
        shareRecordId = cacheId;
        this.foodPostId = foodPostId;
        // The target link carries the device UUID, the post id and the current user id as query
        // parameters.
        this.shareListener.setTargetUrl("http://api.example//FoodPostShare/PostShare?" +
                "deviceNumber=" + VAAppAplication.mCacheData.getUUID() +
                "&foodpostid=" + foodPostId +
                "&foodpostuserid=" + VAAppAplication.mCacheData.getUserId());
    }
}
