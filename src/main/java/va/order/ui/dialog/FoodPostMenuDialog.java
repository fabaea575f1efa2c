/*
 * Menu for a single food post offering share, collect or uncollect, report and delete. bind must
 * run after initView and before the menu is used: it stores the post and its list position and
 * sets the labels and row visibility. Each action posts its own event type on the default
 * EventBus, carrying the post id or detail plus that position, and then dismisses. Tapping the
 * background layout or cancel only dismisses.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.event.UuidStamp;
import va.order.event.FlaggedStamp;
import va.order.event.PostDetailStamp;
import va.order.event.IdStamp;

public class FoodPostMenuDialog extends BaseDialog implements View.OnClickListener{
    /**
     * List position of the bound post, echoed back in every event. It is -1 until bind is called.
     */
    long position = -1;

    private FindFoodPostDetail postDetail;
    private TextView collectionText;

    public FoodPostMenuDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initView() {
        super.initView();
        collectionText = (TextView)contentView.findViewById(R.id.tv_collection);
        collectionText.setOnClickListener(this);
        contentView.findViewById(R.id.layout).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share).setOnClickListener(this);
        contentView.findViewById(R.id.tv_reports).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_del_post).setOnClickListener(this);
    }

    public void bind(FindFoodPostDetail detail, long position){
        this.position = position;
        postDetail = detail;

        // The collect row's label follows the post's current collected state.
        if(detail.isCollection){
            collectionText.setText("取消收藏");
        }else{
            collectionText.setText("收藏");
        }

        if (!detail.isShowAccusation) {
            findViewById(R.id.tv_reports).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_reports).setVisibility(View.VISIBLE);
        }

        // The post owner sees the delete row instead of the collect row. equals is called on
        // foodUserID, so that field must be non-null.
        if(postDetail.foodUserID.equals(VAAppAplication.mCacheData.getUserId())) {
            collectionText.setVisibility(View.GONE);
            findViewById(R.id.ll_post_del).setVisibility(View.VISIBLE);
        } else {
            collectionText.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_post_del).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_share:
                EventBus.getDefault().post(new PostDetailStamp(postDetail, position));
                dismiss();
                break;
            case R.id.tv_collection:
                // Passes the collected state as it was at bind time, so the receiver can tell
                // whether to collect or uncollect.
                EventBus.getDefault().post(new FlaggedStamp(position, postDetail.foodPostId, postDetail.isCollection));
                dismiss();
                break;
            case R.id.tv_reports:
                EventBus.getDefault().post(new IdStamp(postDetail.foodPostId, position));
                dismiss();
                break;
            case R.id.layout:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_del_post:
                EventBus.getDefault().post(new UuidStamp(postDetail.foodPostId, position));
                dismiss();
                break;
        }
    }
}
