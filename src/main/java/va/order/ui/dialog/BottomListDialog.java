/*
 * Shows a full-width dialog pinned to the bottom of the screen, with an optional title, one
 * clickable row per option string and a cancel button. onCreate builds the rows and gives each one
 * an ItemClickListener that holds its index. The cancel button gets a CancelClickListener2. Both
 * listener types read the listener and options fields only when clicked and then dismiss, so
 * setListener can swap the listener at any time. optionViews keeps the rows in option order, which
 * lets highlightOption recolor one row by its position.
 */
package va.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;

public class BottomListDialog extends Dialog{
	OptionListener listener;
	private String title;
	private TextView titleText;
	private View titleLine;
	/**
	 * Filled in onCreate in the same order as options, so index i here matches options[i]. It
	 * stays empty until onCreate runs.
	 */
	private ArrayList<TextView> optionViews = new ArrayList<TextView>();

	/**
	 * Package-visible so ItemClickListener can pass the chosen string. It may be null, which
	 * yields no rows.
	 */
	String[] options;

	public BottomListDialog(Context context, String title,
			String[] options, OptionListener listener) {
		super(context, R.style.dialog_dim);
		this.title = title;
		this.options = options;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);

		LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_container);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleLine = findViewById(R.id.line_title);

		// The title views become visible only for a non-empty title, which is then set as the
		// title text.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
			titleText.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
		}

		/* 对话框布局 */
		getWindow().getWindowManager();
		// The window is stretched to the full screen width in pixels and anchored at the bottom.
		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		windowParams.width = width;
		windowParams.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(windowParams);

        /* 选项 */
		int len = options != null ? options.length : 0;
		if (options != null && len > 0) {
			for (int i = 0; i < len; i++) {
				TextView view = new TextView(getContext());
				optionViews.add(view);
				// The size unit is raw pixels, so the dimension resource must already hold the
				// final pixel size.
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext()
						.getResources().getDimensionPixelOffset(
								R.dimen.DIMEN_32PX));
				view.setGravity(Gravity.CENTER);
				view.setBackgroundResource(R.drawable.selector_whit_back);
				view.setTextColor(getContext().getResources().getColor(
						R.color.text_333));
				view.setOnClickListener(new ItemClickListener(this, i));
				view.setText(options[i]);

                layout.addView(view,
						new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, getContext()
                                .getResources().getDimensionPixelOffset(
                                        R.dimen.VDP_44)));

				View line = new View(getContext());
				line.setBackgroundColor(getContext().getResources().getColor(
						R.color._e5e5e5));
				LinearLayout.LayoutParams lineParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dip2px(
                        getContext(), 0.5f));

				// A divider follows every row except the last; with three options, for example,
				// dividers go after rows 0 and 1 only.
				if (i != len - 1)
					layout.addView(line, lineParams);
			}
		}

		/* 取消按钮 */
		findViewById(R.id.dialog_cancel).setOnClickListener(
				new CancelClickListener2(this));
	}

	/**
	 * 高亮某个选项
	 */
	public void highlightOption(int position) {
		// Out-of-range positions are ignored, and so is any call made before onCreate has built
		// the rows.
		if (position >= 0 && position < optionViews.size()) {
			optionViews.get(position).setTextColor(
					getContext().getResources().getColor(
							R.color.text_significant));
		}
	}

	public void setListener(OptionListener listener) {
		this.listener = listener;
	}

	public interface OptionListener {
		/* 选择某个选项 */
		public void onOptionSelected(int position, String option);

		/* 选择取消 */
		public void onCancelled();
	}

}
