/*
 * Shows each preordered entry of one dish, taken from the application-wide preorder store for the
 * restaurantId and dishId passed in the extras, with a plus/minus stepper on every row.
 * buildItemView fills each row with the name, a whole-number quantity and a description of scale,
 * taste and ingredients. Leaving with back returns result code -101 with the dishId.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import va.dish.procimg.VADishIngredients;
import va.dish.procimg.VAMenuPreorder;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.base.activity.BaseActivity;

public class DishStandardEditActivity extends BaseActivity{
    private View.OnClickListener quitListener;
    private ImageView quitView;
    private ListView listView;

    /**
     * The adapter is bound only when this list is non-empty, so an empty result leaves the list
     * without an adapter.
     */
    List<VAMenuPreorder> orderList;
    EditListAdapter listAdapter;

    private int dishId;
    int restaurantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isSystemBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_standard_edit);

        quitListener = new EditQuitClickListener(this);
        listView = (ListView)findViewById(R.id.lv_dish_standard);

        quitView = (ImageView)findViewById(R.id.iv_dish_sda_quit);
        quitView.setOnClickListener(quitListener);

        loadData();
    }

    @Override
    public void init() {

    }

    private void loadData(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        restaurantId = bundle.getInt("restaurantId");
        dishId = bundle.getInt("dishId");
        // Reads the shared app-wide store, so the rows show whatever that state holds at load
        // time.
        orderList = VAAppAplication.getInstance().getResPreorder(restaurantId).getProrderDishList(dishId);

        if(orderList != null && orderList.size() > 0){
            bindAdapter();
        }
    }

    private void bindAdapter(){
        if(listAdapter == null){
            listAdapter = new EditListAdapter();
            listView.setAdapter(listAdapter);
        }else{
            listView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        }
    }

    final void returnResult(){
        Intent intent = new Intent();
        intent.putExtra("dishId", dishId);//dishId
        // Uses the custom result code -101 instead of RESULT_OK and finishes at once.
        setResult(-101, intent);
        finish();
    }

    /**
     * Caches a row's child views in its tag, so recycled rows skip findViewById.
     */
    static class ItemHolder{
        TextView nameView;
        TextView countView;
        TextView infoView;
        ImageView plusView;
        ImageView minusView;
    }

    private View buildItemView(int position, View convertView){
        ItemHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_list_edit_item, null);
            holder = new ItemHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_dish_edit_name);
            holder.countView = (TextView)convertView.findViewById(R.id.tv_dish_edit_count);
            holder.infoView = (TextView)convertView.findViewById(R.id.tv_dish_edit_info);
            holder.plusView = (ImageView)convertView.findViewById(R.id.iv_dish_edit_plus);
            holder.minusView = (ImageView)convertView.findViewById(R.id.iv_dish_edit_minus);
            convertView.setTag(holder);
        }else{
            holder = (ItemHolder)convertView.getTag();
        }

        holder.nameView.setText(orderList.get(position).mOrderInfo.mDishName);
        // The double quantity is truncated to int for display, so 2.0 shows as 2.
        int quantity = (int)orderList.get(position).mOrderInfo.mQuantity;
        holder.countView.setText(String.valueOf(quantity));
        String base =  getResources().getString(R.string.dish_scale)
                + orderList.get(position).mOrderInfo.mDishPriceName;
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        // The description starts with the scale label and price name; ",", the taste label and the
        // taste name are added only when tasteId is non-zero.
        if(orderList.get(position).mOrderInfo.dishTaste != null
                && orderList.get(position).mOrderInfo.dishTaste.tasteId != 0){
            sb.append(",");
            sb.append(getString(R.string.dish_taste));
            sb.append(orderList.get(position).mOrderInfo.dishTaste.tasteName);
        }

        if(orderList.get(position).mOrderInfo.dishIngredients != null
                && orderList.get(position).mOrderInfo.dishIngredients.size() > 0){
            sb.append(",");
            sb.append(getString(R.string.dish_ingredients));
            // Each ingredient adds its name, quantity and the fen string, separated by commas with
            // none after the last: A×1 and B×2 give "A1"+fen+","+"B2"+fen.
            for(int i = 0;i < orderList.get(position).mOrderInfo.dishIngredients.size();i++){
                VADishIngredients ing = orderList.get(position).mOrderInfo.dishIngredients.get(i);
                sb.append(ing.ingredientsName);
                sb.append(ing.quantity);
                sb.append(getString(R.string.fen));

                if(i != orderList.get(position).mOrderInfo.dishIngredients.size() - 1) sb.append(",");
            }
        }

        holder.infoView.setText(sb.toString());

        int orderDishId = orderList.get(position).mDishId;
        int orderDistInfoId = orderList.get(position).mOrderInfo.mDishPriceI18nId;

        // Below 1.0 the minus button and count are GONE and no minus listener is set, while plus
        // is always wired.
        if(orderList.get(position).mOrderInfo.mQuantity < 1.0d){
            holder.minusView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
        }else{
            holder.minusView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.minusView.setOnClickListener(new PreorderMinusListener(this, position));
        }

        holder.plusView.setOnClickListener(new PreorderPlusListener(this, position));
        return convertView;
    }

    @Override
    public void onBackPressed() {
        // returnResult already calls finish, and super.onBackPressed still runs afterwards.
        returnResult();
        super.onBackPressed();
    }

    class EditListAdapter extends BaseAdapter{

        private EditListAdapter() {}

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return buildItemView(position, convertView);
        }
    }
}
