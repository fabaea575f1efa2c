/*
 * Base activity for a screen built around one ListView whose rows come from the items list.
 * onCreate calls initViews, which each subclass implements and which must assign listView, for
 * example through bindListView, before the click listener is attached. ItemAdapter reads its count
 * and items from the activity's list, and asks the activity for each row view and its enabled
 * state.
 */
package app.order.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterActivity<T> extends BaseActivity {

	public ItemAdapter adapter = null;
	protected ListView listView = null;
	protected List<T> items = new ArrayList<T>();

	protected AdapterView.OnItemClickListener itemClickListener = null;
	private View headerView = null;
	private View footerView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before listView is used below; if initViews leaves listView null, setting the
		// listener throws.
		this.initViews();

		itemClickListener = new AdapterItemClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
	}

	public AbsListView getListView() {
		return listView;
	}

	public void bindListView(int id) {
		this.listView = (ListView) this.findViewById(id);
	}

	/**
	 * Whether the list item at the given position is enabled.
	 */
	protected boolean isItemEnabled(int pos) {
		return true;
	}

	public class ItemAdapter extends SimpleAdapter {

		public ItemAdapter(Context context) {
			// The SimpleAdapter data and mapping are left null because count, items and row views
			// all come from the overrides below.
			super(context, null, 0, null, null);
		}

		@Override
		public int getCount() {
			return (items == null || items.isEmpty()) ? 0 : items.size();
		}

		@Override
		public boolean isEnabled(int position) {
			return isItemEnabled(position);
		}

		@Override
		public Object getItem(int position) {
			// There is no bounds check, so a position outside items throws.
			return items.get(position);
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			return AdapterActivity.this.getItemView(pos, convertView);
		}
	}

	protected abstract void initViews();

	protected abstract View getItemView(int pos, View convertView);

	protected abstract void onItemClick(AdapterView<?> parent, View view,
			int position, long id);
}
