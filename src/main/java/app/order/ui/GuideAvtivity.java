/*
 * Runs a full-screen, three-page guide pager whose last page holds a tappable region sized in
 * proportion to the screen. onCreate inflates the host layout, hides the navigation bar where the
 * platform allows, builds the three page views up front and hands them to GuidePagerAdapter, which
 * attaches and detaches those same view instances. A tap on the region either closes the screen at
 * once, when the launching intent carries an isWelcome extra, or schedules GuideFinishRunnable
 * after 500 ms.
 */
package app.order.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import app.order.base.activity.BaseActivity;

/**
 * 引导页
 */
public class GuideAvtivity extends BaseActivity implements View.OnClickListener
{

	View guideView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate, ahead of any content view being set.
		setFullScreen();
		super.onCreate(savedInstanceState);
        LayoutInflater localLayoutInflater = getLayoutInflater();  
        guideView = localLayoutInflater.from(this).inflate(R.layout.activity_guide, null);  
        
        // setSystemUiVisibility and SYSTEM_UI_FLAG_HIDE_NAVIGATION exist from API level 14, so
        // older devices skip this call.
        if (Build.VERSION.SDK_INT >= 14) {
            guideView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        
        setContentView(guideView);  
        
        List<View> pages = new ArrayList<View>();
        pages.add(0, LayoutInflater.from(getApplicationContext()).inflate(R.layout.guide1, null));
        pages.add(1, LayoutInflater.from(getApplicationContext()).inflate(R.layout.guide2, null));
        View v3 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.guide3, null);
        pages.add(2, v3);
        setupClickArea(v3);

        final ViewPager vpGuide = (ViewPager) findViewById(R.id.viewpager);
        vpGuide.setAdapter(new GuidePagerAdapter(pages));
	}
	
	private void setupClickArea(View pageView){
		// Margins are scaled from a 750 by 1334 reference layout: with the values 1080 and 1920
		// from DensityUtil, left and right become 250*1080/750 = 360, top 800*1920/1334 = 1151 and
		// bottom 400*1920/1334 = 575 after truncation.
		int left = (int)(250.0 * DensityUtil.getWidth() / 750.0);
		int top = (int)(800.0 * DensityUtil.getHeight() / 1334.0);
		int bottom = (int)(400.0 * DensityUtil.getHeight() / 1334.0);
        View clickArea = pageView.findViewById(R.id.view);
        FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) clickArea.getLayoutParams();          
        // The left value is reused for the right margin, which keeps the region horizontally
        // centred; the cast above requires the region's parent to be a FrameLayout.
        newLayoutParams.setMargins(left, top, left, bottom);
        clickArea.setLayoutParams(newLayoutParams);  
        clickArea.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Bundle bundle = getIntent().getExtras();
		// Only the presence of the key matters, not its value.
		if(bundle !=null && bundle.containsKey("isWelcome")){
			finish();
		}
		else{
			new Handler().postDelayed(new GuideFinishRunnable(this), 500);
		}
	}
	
	
	
	class GuidePagerAdapter extends PagerAdapter  
{  
          
        private List<View> pages;  
        
        /** 
         * 初始化视图 
         * @param views 视图数据结合 
         */  
        public GuidePagerAdapter(List<View> views){  
            this.pages = views;  
        }
  
        @Override  
        public int getCount() {  
             
            return pages==null||pages.size()<=0?0:pages.size();  
        }  
  
        @Override  
        public boolean isViewFromObject(View view, Object obj)  
        {  
          
            // instantiateItem returns the page view itself, so identity is enough to match a view
            // to its key.
            return view == obj;  
        }  
          
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object)   
        {   
        
            // Removing the view here lets instantiateItem add the same instance again later, since
            // a view can have only one parent.
            container.removeView((View)object);  
        } 
        
        @Override  
        public Object instantiateItem(ViewGroup container, int position)   
        {   
        
            container.addView(pages.get(position));  
            return pages.get(position);  
        }  
        
        @Override  
        public int getItemPosition(Object object) {  
           // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
           // all pages are rebuilt.
           return POSITION_NONE;  
        }  
    }  
}
