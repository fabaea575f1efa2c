/*
 * Lets the user pick one year from radio buttons running from the current year down to a
 * registration year, then posts the choice on the EventBus. onCreate reads initYear and regYear
 * from the intent extras, falling back to the current year for each, and populateYears builds the
 * list and checks the initial year. Pressing OK posts a RangeHolder with the initial year and the
 * checked year; cancel and back only finish.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import va.order.event.RangeHolder;

public class SelectYearActivity extends BaseActivity implements View.OnClickListener
{

    private RadioGroup yearGroup;

    private int selectedYear;
    private int regYear;

    private int currentYear;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        isSystemBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_year);
        readIntentYears();
        populateYears();
    }

    /**
     * 获取手机号码注册的年份和初始化选中年份
     */
    private void readIntentYears()
    {
        Bundle bundle = getIntent().getExtras();
        // Extras are read without a null check, so the launching intent must carry a Bundle.
        if (bundle.containsKey("initYear"))
        {
            selectedYear = (Integer) bundle.get("initYear");
        }
        else
        {
            selectedYear = Calendar.getInstance().get(java.util.Calendar.YEAR);
        }

        if (bundle.containsKey("regYear"))
        {
            regYear = (Integer) bundle.get("regYear");
        }
        else
        {
            regYear = Calendar.getInstance().get(java.util.Calendar.YEAR);
        }
    }

    /**
     * 从当前年份到注册年份依次添加年份选项
     */
    private void populateYears()
    {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        yearGroup = (RadioGroup) findView(R.id.radioGroup);

        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.tv_ok).setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.VDP_50));
        // Counts down so the newest year comes first: if regYear is three below the current year,
        // four buttons are added; if regYear is later than the current year, none are.
        for (int i = currentYear; i >= regYear; i--)
        {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(String.valueOf(i));
            radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(getResources().getColorStateList(R.color.gray));
            radioButton.setBackgroundResource(R.drawable.selector_radiobutton);
            yearGroup.addView(radioButton, layoutParams);
            // Checking comes after addView because the group gives the button its id when it is
            // added; if selectedYear lies outside the range, nothing is checked.
            if (i == selectedYear)
            {
                yearGroup.check(radioButton.getId());
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_cancel:
            finish();
            break;
        case R.id.tv_ok:
            // With no button checked the group returns -1, the lookup yields null, and nothing is
            // posted before finishing.
            RadioButton selectedRadio = (RadioButton) findViewById(yearGroup.getCheckedRadioButtonId());
            if (selectedRadio != null)
            {
                int curSelectedYear = Integer.valueOf(selectedRadio.getText().toString());
                // The first value is the year selected on entry, the second the newly confirmed
                // one.
                de.greenrobot.event.EventBus.getDefault().post(new RangeHolder(selectedYear, curSelectedYear));
            }
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back only finishes, posting no event.
        finish();
    }
}
