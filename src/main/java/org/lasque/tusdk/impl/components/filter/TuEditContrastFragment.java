/*
 * Contrast adjustment screen on top of TuEditAdjustFragmentBase. It supplies its layout and looks
 * up its views lazily by id, caching each one; buttons share mButtonClickListener. loadView
 * switches to fullscreen, hides the config bar, starts action 1 and sets the title. viewDidLoad
 * then loads the image on a thread and pushes the config bar below its resting place. Clicks reach
 * dispatcherViewClick, and setConfigViewShowState fades the options area against the sliding
 * config bar.
 */
package org.lasque.tusdk.impl.components.filter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.seles.tusdk.FilterImageViewInterface;
import org.lasque.tusdk.core.utils.anim.AnimHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdk.modules.components.filter.TuEditAdjustFragmentBase;

/**
 * 对比度调整引导控制器
 * 
 * 
 */
public class TuEditContrastFragment extends TuEditAdjustFragmentBase {
    /**
     * The layout is resolved by resource name; TuEditContrastOption uses this same id as its
     * default root layout.
     */
    public static int getLayoutId() {
        return TuSdkContext.getLayoutResId("tusdk_impl_component_edit_adjust_fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before calling super so it is in place when the base creates the
        // view.
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** 图片包装视图 */
    private RelativeLayout imageWrapView;

    /**
     * 相应布局
     */
    @Override
    public RelativeLayout getImageWrapView()
    {
        // Found and resized only on the first call. Its height is set to the display width, so a
        // display 1080 px wide gives a 1080 px tall wrap.
        if (imageWrapView == null)
        {
            imageWrapView = (RelativeLayout) getViewById("lsq_imageWrapView");
            RelativeLayout.LayoutParams imageWrapViewLayoutParams = (RelativeLayout.LayoutParams) imageWrapView.getLayoutParams();
            imageWrapViewLayoutParams.height = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            imageWrapView.setLayoutParams(imageWrapViewLayoutParams);
        }
        return imageWrapView;
    }

    /** 取消按钮 */
    private TuSdkImageButton cancelButton;

    /** 取消按钮 */
    @Override
    public TuSdkImageButton getCancelButton()
    {
        // The listener is attached only when the view exists. A missing view leaves the field
        // null, so the lookup is retried on the next call.
        if (cancelButton == null)
        {
            cancelButton = (TuSdkImageButton) getViewById("lsq_cancelButton");
            if (cancelButton != null)
                cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    /** 完成按钮 */
    private TuSdkImageButton completeButton;

    /** 完成按钮 */
    @Override
    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = (TuSdkImageButton) getViewById("lsq_completeButton");
            if (completeButton != null)
                completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    /** 滤镜选项父布局 */
    private View optionsWrap;
    /** 滤镜参数配置视图 */
    private ParameterConfigViewInterface configView;

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        // The view is cached only if it implements ParameterConfigViewInterface, and then this
        // fragment is registered as its delegate. Otherwise null is returned and the lookup
        // repeats on each call.
        if (configView == null)
        {
            View paramView = getViewById("lsq_param_config_view");
            if(paramView == null) return null;
            if (paramView instanceof ParameterConfigViewInterface)
            {
                configView = (ParameterConfigViewInterface) paramView;
                if(configView != null){
                    configView.setDelegate(this);
                }
            }
            else
            {
                return null;
            }
        }
        return (T) configView;
    }

    
    /**
     * 设置标题
     */
    private void setupTitle()
    {
        // The header's image cancel and text complete buttons are hidden, and the title is set to
        // the fixed text "对比度".
        getViewById("img_cancelButton").setVisibility(View.GONE);
        getViewById("tv_completeButton").setVisibility(View.GONE);
        ((TextView)getViewById("tv_title")).setText("对比度");
    }
    
    /** 滤镜选项父布局 */
    public View getOptionsWrap()
    {
        // Cached after the first lookup; null stays uncached and is looked up again.
        if (optionsWrap == null)
        {
            optionsWrap = getViewById("lsq_option_wrap");
        }
        return optionsWrap;
    }

    /** 滤镜拦容器 */
    private LinearLayout actionsWrap;

    /** 滤镜拦容器 */
    public LinearLayout getActionsWrap()
    {
        if (actionsWrap == null)
        {
            actionsWrap = (LinearLayout) getViewById("lsq_actions_wrapview");
        }
        return actionsWrap;
    }

    /** 滤镜参数配置视图操作栏 */
    private ViewGroup configActionBar;

    /** 滤镜参数配置视图操作栏 */
    public ViewGroup getConfigActionBar()
    {
        if (configActionBar == null)
        {
            configActionBar = (ViewGroup) getViewById("lsq_config_bottomBar");
        }
        return configActionBar;
    }

    /** 滤镜参数配置视图取消按钮 */
    private TuSdkImageButton configCancelButton;

    /** 滤镜参数配置视图取消按钮 */
    public TuSdkImageButton getConfigCancelButton()
    {
        if (configCancelButton == null)
        {
            configCancelButton = (TuSdkImageButton) getViewById("lsq_configCancelButton");
            if (configCancelButton != null)
                configCancelButton.setOnClickListener(mButtonClickListener);
        }
        return configCancelButton;
    }

    /** 滤镜参数配置视图完成按钮 */
    private TuSdkImageButton configCompleteButton;

    /** 滤镜参数配置视图完成按钮 */
    public TuSdkImageButton getConfigCompeleteButton()
    {
        if (configCompleteButton == null)
        {
            configCompleteButton = (TuSdkImageButton) getViewById("lsq_configCompleteButton");
            if (configCompleteButton != null)
                configCompleteButton.setOnClickListener(mButtonClickListener);
        }
        return configCompleteButton;
    }

    @Override
    protected void dispatcherViewClick(View v)
    {
        // The base class handles the click first and the branches below still run, so one click
        // can be handled by both.
        super.dispatcherViewClick(v);
        if (equalViewIds(v, getConfigCompeleteButton()))
        {
            handleConfigCompeleteButton();
        }
        else if (equalViewIds(v, getConfigCancelButton()))
        {
            // 默认恢复
            super.onParameterConfigRest((ParameterConfigViewInterface) getConfigView(), getCurrentAction());
            // After the current action's parameters are reset, cancel closes the config the same
            // way complete does.
            handleConfigCompeleteButton();
        }
        else
        {
            // Other views are handled only if they carry an Integer tag, as the buttons from
            // buildActionButton do; the tag is the action id.
            if (v.getTag() == null || !(v.getTag() instanceof Integer)) return;
            int actionId = (Integer) v.getTag();
            handleAction(actionId);
        }
    }

    @Override
    protected void loadView(ViewGroup viewGroup) {
        // Fullscreen is set after the base loads the view.
        super.loadView(viewGroup);
        // 隐藏状态栏
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // These calls only fill the cached fields ahead of use.
        getOptionsWrap();
        getActionsWrap();
        // The config bar starts hidden, and the image background comes from the
        // lsq_background_editor colour.
        showViewIn(getConfigActionBar(), false);
        ((FilterImageViewInterface) getImageView()).setImageBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));

        // Action 1 is opened directly, since buildActionButtons adds no buttons.
        handleAction(1);
        setupTitle();
    }

    @Override
    protected void viewDidLoad(ViewGroup viewGroup) {
        // super.viewDidLoad is not called here. The config bar is offset down by its own height so
        // that showing it slides it up to 0.
        loadImageWithThread();
        if (getConfigActionBar() != null) {
            ViewCompat.setTranslationY(getConfigActionBar(), getConfigActionBar().getHeight());
        }
    }

    /** 不加载按钮 */
    @Override
    protected void buildActionButtons()
    {
    }

    /**
     * 根据按钮Key加载按钮
     */
    @Override
    protected View buildActionButton(String key, int tag)
    {
        // A null key yields no button. The key builds both resource names, so "contrast" gives the
        // text key "lsq_filter_set_contrast".
        if (key == null) return null;
        TuSdkTextButton button = null;
        String textKey = String.format("lsq_filter_set_%s", key);
        String iconKey = String.format("lsq_style_default_edit_icon_%s", key);
        // Each button is 1/4.5 of the display width, floored: 1080 px gives 240 px.
        int width = (int) Math.floor(TuSdkContext.getDisplaySize().width / 4.5);
        // 字体设置
        button = new TuSdkTextButton(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        button.setLayoutParams(layoutParams);
        button.setGravity(Gravity.CENTER);
        // 18 dp of top padding leaves room for the icon drawn above the text.
        button.setPadding(0, TuSdkContext.dip2px(18), 0, TuSdkContext.dip2px(10));
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        button.setText(TuSdkContext.getString(textKey));
        button.setCompoundDrawables(null, TuSdkContext.getDrawable(iconKey), null, null);
        // This tag is the action id that dispatcherViewClick reads back.
        button.setTag(Integer.valueOf(tag));
        button.setOnClickListener(mButtonClickListener);
        // The button is added only when the actions wrap exists, but it is returned either way.
        if (getActionsWrap() != null)
        {
            getActionsWrap().addView(button);
        }
        return button;
    }

    @Override
    protected void setConfigViewShowState(final boolean show)
    {
        // Both views are made visible so their animations can be seen. Show fades the options to
        // alpha 0 and slides the bar to 0; hide fades the options to 1 and slides the bar down by
        // its height.
        showViewIn(getOptionsWrap(), true);
        showViewIn(getConfigActionBar(), true);

        float startY = show ? 0 : getConfigActionBar().getHeight();
        float alpha = show ? 0f : 1f;
        ViewCompat.animate(getOptionsWrap()).alpha(alpha).setDuration(220);
        // Only the bar animation has a listener. When it ends uncancelled, the options stay
        // visible only when hiding and the bar only when showing.
        ViewCompat.animate(getConfigActionBar()).translationY(startY).setDuration(220)
                .setListener(new AnimHelper.TuSdkViewAnimatorAdapter()
                {
                    @Override
                    public void onAnimationEnd(View view, boolean isCancelled)
                    {
                        if (!isCancelled)
                        {
                            showViewIn(getOptionsWrap(), !show);
                            showViewIn(getConfigActionBar(), show);
                        }
                    }
                });
    }
}
