/*
 * Adds up the vertical scroll of the post list and uses the total in two ways. For list type 8 it
 * shows the back layout once the list has scrolled past a threshold. For list type 1 it shows up
 * to three guide overlays in turn. Each guide needs a further scroll, counted in screen heights
 * from the last guide, and ShowcaseView.shouldShow must allow that step.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import app.order.ui.uikit.ShowcaseView;

class FoodPostShowcaseScrollListener extends RecyclerView.OnScrollListener {
    final FoodPostListFragment fragment;
    /**
     * Running sum of every dy reported since this listener was created; it matches the list's
     * offset only if the listener saw every scroll from the top.
     */
    private int scrollY = 0;
    private int lastShowY = 0;

    /**
     * Next guide step to show. Steps past 3 keep the last offset of 20, and showGuide builds
     * nothing for them.
     */
    private int guideStep = 1;
    private int stepOffset = 0;
    private int scrollThreshold;
    private int screenHeight = DensityUtil.getHeight();

    private View.OnClickListener dismissListener = new FoodPostShowcaseEmptyClickListener(this);

    FoodPostShowcaseScrollListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
        scrollThreshold = fragment.mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_45);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dxValue, int dyValue) {
        super.onScrolled(recyclerView, dxValue, dyValue);
        scrollY += dyValue;
        if (fragment.postType == 8) {
            fragment.backLayout.setVisibility(scrollY > scrollThreshold ? View.VISIBLE : View.GONE);
        }

        if (fragment.postType == 1) {
            if (guideStep == 1) {
                // Offsets are in screen heights past the last guide: 4 for step 1, 10 for step 2
                // and 20 for step 3. With a 2000px screen, step 1 fires once scrollY exceeds 8000.
                // If it fired at 8010, step 2 needs more than 28010.
                stepOffset = 4;
            }
            if (guideStep == 2) {
                stepOffset = 10;
            }
            if (guideStep == 3) {
                stepOffset = 20;
            }
            // 检查是否需要展示引导
            if (scrollY > stepOffset * screenHeight + lastShowY
                    && ShowcaseView.shouldShow(guideStep)) {
                // Storing the scroll position here makes the next step's distance count from this
                // guide, not from the top.
                lastShowY = scrollY;
                showGuide(guideStep);
                guideStep++;
            }
        }
    }

    public void showGuide(int step) {
        switch (step) {
            case 1:
                new ShowcaseView.Builder(fragment.mActivity)
                        .setShowcaseId(step)
                        .setIcon(R.drawable.guide_reward)
                        .setHintText("如果你觉得这封帖子说的太棒了，\n那么就为她打个赏吧。")
                        .setOnHideListener(dismissListener)
                        .build();
                break;
            case 2:
                new ShowcaseView.Builder(fragment.mActivity)
                        .setShowcaseId(step)
                        .setIcon(R.drawable.guide_praise)
                        .setHintText("看到你喜欢的内容了吗？\n为他们点个赞吧!")
                        .setOnHideListener(dismissListener)
                        .build();
                break;
            case 3:
                new ShowcaseView.Builder(fragment.mActivity)
                        .setShowcaseId(step)
                        .setIcon(R.drawable.guide_comment)
                        .setHintText("看到那个气泡了吗？\n你有任何想说的都可以评论给作者哦。")
                        .setOnHideListener(dismissListener)
                        .build();
                break;
        }
    }
}
