/*
 * Shows a two-page photo picker, one page titled 图库 and one 照片, with a MaterialTabs strip over a
 * HackyViewPager. onCreate inflates the layout and calls initViews, which styles the tabs and then
 * calls setupViewPager to build the adapter from the titles. The tabs are bound last, once the
 * pager already has its adapter and starting item.
 */
package app.order.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import app.order.adapters.PhotoSelectPagerAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.HackyViewPager;
import va.order.ui.uikit.material_tabs.MaterialTabs;

/**
 * Function:选择照片（图库、照片两个页面）
 * FileName:SelectPhotoActivity.java
 */
public class SelectPhotoActivity extends BaseActivity
{

    private MaterialTabs tabs;

    private HackyViewPager viewPager;

    private PhotoSelectPagerAdapter pagerAdapter;

    private int currentIndex = 0;

    private List<String> pageTitles = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        initViews();
    }

    /**
     * 初始化数据
     *
     */
    private void initViews()
    {
        tabs = (MaterialTabs) findViewById(R.id.mt_photo_select);
        viewPager = (HackyViewPager) findViewById(R.id.vp_photo_container);
        tabs.setTextColorUnselected(getResources().getColor(R.color.tab_b4b7be));
        tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.DIMEN_28PX));
        tabs.setIndicatorColor(getResources().getColor(R.color.divider_red));
        tabs.setRippleHighlightColor(getResources().getColor(R.color.transparent));
        tabs.setRippleColor(getResources().getColor(R.color.transparent));
        // With transparent ripple colours and zero alpha, tab presses show no ripple highlight.
        tabs.setRippleAlphaFloat(0.0f);
        // The indicator is 2dp high, converted to pixels for the current screen density.
        tabs.setIndicatorHeight(DensityUtil.dip2px(2.0f));
        setupViewPager();
    }

    private void setupViewPager()
    {
        // Cleared first so the list holds exactly the two titles even if setup runs again.
        pageTitles.clear();
        pageTitles.add("图库");
        pageTitles.add("照片");
        pagerAdapter = new PhotoSelectPagerAdapter(getSupportFragmentManager(), pageTitles);
        // A limit of 2 with only two pages keeps both page fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // currentIndex is 0, so the pager opens on the 图库 page.
        viewPager.setCurrentItem(currentIndex);
        tabs.setViewPager(viewPager);
    }

}
