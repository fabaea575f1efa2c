/*
 * Shows a list of two receive modes, 短信接收 and 语音接收, supplied by the inner ModeAdapter, plus a
 * cancel button. Item clicks go to ValidateItemClickListener, and cancel finishes the screen with
 * a push-top-out exit animation.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;

public class ValidateSelectActivity extends BaseActivity implements View.OnClickListener
{
	private ListView modeList;
	private Button cancelButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	isSystemBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_mode);
        modeList = (ListView)findViewById(R.id.btn_list);
        ModeAdapter adapter = new ModeAdapter(this);
        modeList.setAdapter(adapter);
        modeList.setOnItemClickListener(new ValidateItemClickListener(this));
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        
    }
    
    /**
     * Adapter over a fixed list of two labels; item ids equal positions, so position 0 is 短信接收 and
     * position 1 is 语音接收.
     */
    class ModeAdapter extends BaseAdapter{

    	private List<String> items;
    	private Context context;
    	
    	public ModeAdapter(Context context) {
    		this.context = context;
    		items = new ArrayList<String>();
    		items.add("短信接收");
    		items.add("语音接收");
		}
    	
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		/**
		 * Each row is inflated from validate_mode_item and given the label at its position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with attachToRoot false lets the ListView add the row itself while the row
			// still gets layout params from the parent.
			view = 	inflater.inflate(R.layout.validate_mode_item, parent, false);
			TextView itemText = (TextView)view.findViewById(R.id.tv_mode);
			itemText.setText(items.get(position));
			return view;
		}
    	
    }
    
	@Override
    public void init()
    {

    }

	@Override
	public void onClick(View v) {
		
		// Only the cancel button is handled; other ids do nothing.
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			// Called right after finish so the exit plays push_top_out and no enter animation for
			// the screen beneath.
			overridePendingTransition(0,R.anim.push_top_out);
			break;
		}
	}
}
