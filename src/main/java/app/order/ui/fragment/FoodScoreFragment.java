/*
 * Shows the chosen photo in a square frame and lets the user rate cost-performance and taste on
 * two rating bars, then forwards the image path and both scores to the edit screen. initView hides
 * the action bar, wires the back and confirm buttons, sets the frame height to the screen width,
 * disables dragging and attaches a listener to each rating bar, then loads the image whose URI
 * came with the activity intent. Each sign method creates its label on the first call and updates
 * the same label on later calls, naming it from the current score. Both scores start at -1 and are
 * forwarded unchanged.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import va.dish.enums.SignTypes;
import va.dish.procimg.FoodPostSignItem;
import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import app.order.base.activity.BaseActivity;
import app.order.ui.FoodEditPostActivity;
import app.order.ui.uikit.CustomRatingBar;
import app.order.ui.uikit.DragFramLayout;

public class FoodScoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The activity intent's data URI as a string; it stays null when the intent has no data, and
     * null is then forwarded.
     */
    private String imagePath;
    private DragFramLayout dragLayout;
    private ImageView postImageView;
    private static final int MAX_SCORE = 5;
    /**
     * -1 until a rating sets it; no case in the name switches matches -1, so the label keeps only
     * its prefix.
     */
    int ratioScore = -1;
    int tasteScore = -1;
    FoodPostSignItem ratioSignItem;
    FoodPostSignItem tasteSignItem;
    private Bitmap signBitmap;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_foodscore;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        //去掉标题栏
        mContentView.hideActionBar();
        //设置返回按钮的事件
        findViewById(R.id.back).setOnClickListener(this);
        // 设置下一步按钮的事件
        findViewById(R.id.tv_score_confirm).setOnClickListener(this);
        // 加载dragFrameLayout
        dragLayout = (DragFramLayout) findViewById(R.id.df_post_image);
        //将图片区域的高度设为屏幕宽度
        dragLayout.getLayoutParams().height = DensityUtil.getWidth();
        // 设置该页中不能拖动图片
        dragLayout.disableDrag();
        postImageView = (ImageView) findViewById(R.id.iv_post_image);
        //设置花费的评分管理
        CustomRatingBar customRatingBar2 = findView(R.id.cost_ratingBar);
        customRatingBar2.setScrollToSelect(true);
        customRatingBar2.setOnScoreChanged(new RatingScoreListener(this));
        // 设置味道的评分管理
        CustomRatingBar customRatingBar1 = findView(R.id.taste_ratingBar);
        customRatingBar1.setScrollToSelect(true);
        customRatingBar1.setOnScoreChanged(new RatingLevelListener(this));

        loadImageFromIntent();
    }

    private void loadImageFromIntent() {
        // With no data URI or an empty one, the image view stays empty and imagePath stays null.
        if (mActivity.getIntent().getData() == null || TextUtils.isEmpty(mActivity.getIntent().getData().toString())) return;
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        imagePath = mActivity.getIntent().getData().toString();
        // Any cached bitmap for this path is evicted so the view decodes the file as it is now;
        // the options below also switch caching off.
        ImageLoader.getInstance().getMemoryCache().remove(imagePath);
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).decodingOptions(bfOptions).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        ImageLoader.getInstance().displayImage(imagePath, postImageView, displayImageOptions);
    }

    /**
     * 功能：初始化或者更新性价比标签
     */
    final void initRatioSign() {
        // The first call creates the label at coordinateX 0.035 and coordinateY 0.91, a larger Y
        // than the taste label's 0.831; the name is set before addSignLabel so the new label shows
        // text, while later calls rename the same item and update it.
        if (ratioSignItem == null) {
            ratioSignItem = new FoodPostSignItem();
            ratioSignItem.signType = SignTypes.Ratio;
            ratioSignItem.coordinateX = 0.035d;
            ratioSignItem.coordinateY = 0.91;
            updateRatioSignName();
            dragLayout.addSignLabel(ratioSignItem, R.drawable.tag_ratio, true, null);
        } else {
            updateRatioSignName();
            dragLayout.updateSignItem(ratioSignItem);
        }
    }

    /**
     * 功能：改变性价比标签
     */
    private void updateRatioSignName() {
        // The name is rebuilt from the prefix on each call, so suffixes never pile up; for example
        // score 3 gives the prefix plus "一般", and scores outside 0 to 5 leave the prefix alone.
        ratioSignItem.signName = "性价比";
        switch (ratioScore) {
            case 0:
                ratioSignItem.signName += "抢劫";
                break;
            case 1:
                ratioSignItem.signName += "超低";
                break;
            case 2:
                ratioSignItem.signName += "低";
                break;
            case 3:
                ratioSignItem.signName += "一般";
                break;
            case 4:
                ratioSignItem.signName += "高";
                break;
            case 5:
                ratioSignItem.signName += "超高";
                break;
        }
    }

    /**
     * 功能：初始化或者更新口味标签
     */
    final void initTasteSign() {
        // Same create-or-update logic as the ratio label, at a smaller Y of 0.831.
        if (tasteSignItem == null) {
            tasteSignItem = new FoodPostSignItem();
            tasteSignItem.signType = SignTypes.Taste;
            tasteSignItem.coordinateX = 0.035d;
            tasteSignItem.coordinateY = 0.8310000000000001;
            updateTasteSignName();
            dragLayout.addSignLabel(tasteSignItem, R.drawable.tag_taste, true, null);
        } else {
            updateTasteSignName();
            dragLayout.updateSignItem(tasteSignItem);
        }
    }

    /**
     * 功能：改变口味标签
     */
    private void updateTasteSignName() {
        // Rebuilt from the prefix each time, like the ratio name; a score outside 0 to 5 leaves
        // only the prefix.
        tasteSignItem.signName = "口味";
        switch (tasteScore) {
            case 0:
                tasteSignItem.signName += "毒药";
                break;
            case 1:
                tasteSignItem.signName += "超难吃";
                break;
            case 2:
                tasteSignItem.signName += "难吃";
                break;
            case 3:
                tasteSignItem.signName += "一般";
                break;
            case 4:
                tasteSignItem.signName += "好吃";
                break;
            case 5:
                tasteSignItem.signName += "超好吃";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.tv_score_confirm:
                //实现发帖的下一步
                Intent intent = new Intent(mActivity, FoodEditPostActivity.class);
                // Both scores go out as they are, so a bar that was never touched sends -1.
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("tasteScore",this.tasteScore);
                intent.putExtra("ratioScore",this.ratioScore);
                startActivity(intent, BaseActivity.AnimDirection.Left);
                break;
        }
    }

    private void goBack() {
        backPopFragent();
    }

    @Override
    public boolean onBackBtnPressed() {
        // The hardware back key does the same pop as the on-screen back button.
        goBack();
        return false;
    }
}
