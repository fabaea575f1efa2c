/*
 * Base for dialogs built from one layout resource. The constructor stores the layout id and
 * gravity, then calls initView, which inflates the layout into contentView, sizes and animates the
 * window, and sets that view as content. Subclasses override initView, call super first, then look
 * up their views in contentView. Because initView runs inside this constructor, subclass fields
 * are not assigned yet when it runs. A subclass field with an explicit initializer would overwrite
 * anything initView stored in it. show() turns cancelling off, so outside taps stop closing the
 * dialog, but KeyDismissListener still dismisses it on Back.
 */
package va.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import va.dish.sys.R;
import va.order.util.DisplayUtil;

public class BaseDialog extends Dialog {

    protected Context context;
    protected View contentView;
    private int layoutId;
    /**
     * Defaults to bottom; only CENTER also stretches the window to full screen height in initView.
     */
    private int gravity = Gravity.BOTTOM;

    public BaseDialog(Context context, int resLayoutId) {
        super(context, R.style.extraDialog);
        this.context = context;
        layoutId = resLayoutId;
        initView();
    }

    public BaseDialog(Context context, int resLayoutId, int gravity) {
        super(context, R.style.extraDialog);
        this.context = context;
        layoutId = resLayoutId;
        this.gravity = gravity;
        initView();
    }

    //初始化公用布局
    public void initView() {
        this.setCanceledOnTouchOutside(true);
        this.setOnKeyListener(new KeyDismissListener(this));
        // Inflated with no parent, so the root layout params in the XML are dropped and the window
        // size set below decides the size.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        //获取对话框当前的参数值
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Width is always the full screen width; height is forced only for CENTER and otherwise
        // comes from the style and content.
        lp.width = DisplayUtil.getScreenWidth(context);
        if (gravity == Gravity.CENTER) {
            lp.height = DisplayUtil.getScreenHeight(context);
        }
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        // contentView must be inflated above before it is set here.
        super.setContentView(contentView);
    }

    /**
     * keyevent
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        // Overrides the outside-touch setting made in initView, so every shown dialog ignores
        // outside taps and the system cancel.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        super.show();
    }

    public void showWithAnimation(int resId) {
        // Replaces the animation set in initView for this show and for later ones.
        getWindow().setWindowAnimations(resId);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
