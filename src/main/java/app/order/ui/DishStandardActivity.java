/*
 * Lets the user pick a price scale, a taste and extra ingredients for one dish passed in through
 * the intent, plus a dish count, and hands that choice back to the caller. loadDishData reads the
 * dish and its sell-off ids and picks the first price. setupList then builds a header of price
 * rows, an expandable list of taste and ingredient groups for the selected price, and a footer
 * quantity stepper. The choice lives in shared fields (selectedPrice, selectedTaste,
 * selectedIngredients, quantity), and the listener objects are constructed with this activity.
 * refreshList rebuilds the groups from selectedPrice and resets the taste and ingredient choices.
 * returnResult packs those fields into the result intent and finishes.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.VADishIngredients;
import va.dish.procimg.VADishTaste;
import va.dish.procimg.VAMenuDishForAndroid;
import va.dish.procimg.VAMenuDishPriceForAndroid;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.CustomDialog;

public class DishStandardActivity extends BaseActivity{
    private VAMenuDishForAndroid dishItem;
    /**
     * Children of each expandable group, kept index-aligned with groupTitles; each group holds
     * either VADishTaste or VADishIngredients objects, filled by buildGroups.
     */
    private List<List<Object>> groupChildren;
    private List<String> groupTitles = new ArrayList<String>();

    private TextView titleView;
    private TextView doneView;
    private ImageView quitView;
    /**
     * Footer stepper views stay null until createFooterView runs, so updateQuantityViews must not
     * be called before the footer exists.
     */
    private ImageView plusView;
    private ImageView minusView;
    TextView countView;
    private ImageView editBackgroundView;
    private View.OnClickListener clickListener;

    private ExpandableListView listView;
    StandardListAdapter listAdapter;

    List<VAMenuDishPriceForAndroid> dishPriceList;
    //选中的价格
    VAMenuDishPriceForAndroid selectedPrice;
    //划掉的价格
    List<Integer> selloffPriceIds;
    private int dishId;
    /**
     * Dish count returned to the caller; it starts at 1, and updateQuantityViews hides the count
     * and minus button when it drops below 1.
     */
    int quantity = 1;
    /**
     * refreshList resets this to an empty VADishTaste and then to the price's first taste, if any;
     * returnResult sends it only when its tasteId is non-zero.
     */
    VADishTaste selectedTaste;
    /**
     * refreshList always makes this an ArrayList, which returnResult relies on when it casts it
     * for putParcelableArrayList.
     */
    List<VADishIngredients> selectedIngredients;
    //划掉的原料
    private List<Integer> selloffIngredientIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base onCreate reads from it already sees
        // false.
        isSystemBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_standard);

        clickListener = new DishStandardClickListener(this);
        listView = (ExpandableListView) findViewById(R.id.exlv_dish_standard);
        titleView = (TextView)findViewById(R.id.tv_dish_sda_title);
        quitView = (ImageView) findViewById(R.id.iv_dish_sda_quit);
        quitView.setOnClickListener(clickListener);
        doneView = (TextView) findViewById(R.id.iv_dish_sda_done);
        doneView.setOnClickListener(clickListener);

        // Runs after titleView is bound because it writes the dish name into it.
        loadDishData();
    }

    @Override
    public void init() {

    }

    final void returnResult(){
        Intent intent = new Intent();
        intent.putExtra("dishId", dishId);//dishId
        // Requires selectedPrice, which is set only when the dish has at least one price.
        intent.putExtra("dishPriceId", selectedPrice.dishPriceId); //菜的价格id
        intent.putExtra("quantity", quantity);
        // A placeholder taste with tasteId 0 means no taste was chosen, so the extra is left out.
        if (selectedTaste != null && selectedTaste.tasteId != 0) {
            intent.putExtra("taste", selectedTaste);
        }

        // Ingredients travel in a nested Bundle, so the receiver must read extra "ingList" and
        // then the list "ingredients" inside it.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ingredients", (ArrayList) selectedIngredients);
        intent.putExtra("ingList", bundle);
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    final void closeActivity(){
        finish();
    }

    private void loadDishData(){
        Intent intent = getIntent();
        Bundle dishBundle = intent.getExtras();
        // The extras nest a Bundle under the key "dishId" that carries the serialized dish and
        // optional ingredient sell-off ids, while price sell-off ids ("selloff") sit in the outer
        // extras.
        Bundle bundle = dishBundle.getBundle("dishId");
        dishItem = (VAMenuDishForAndroid) bundle.getSerializable("dishItem");

        if(bundle.containsKey("ingredientsSelloff")){
            selloffIngredientIds = bundle.getIntegerArrayList("ingredientsSelloff");
        }

        if(dishItem != null){
            dishId = dishItem.dishId;
            selloffPriceIds = dishBundle.getIntegerArrayList("selloff");
            dishPriceList = dishItem.dishPrices;
            titleView.setText(dishItem.getDishName("chn"));

            if(dishPriceList != null && dishPriceList.size() > 0){
                // The first price is the default selection; a dish with no prices never gets its
                // header, groups or footer built.
                selectedPrice = dishPriceList.get(0);
                //加载规格
                setupList();
            }

        }
    }

    //重新加载数据
    final void reloadDishData(){
        // Unlike loadDishData, this keeps the current selectedPrice and ingredient sell-off ids,
        // re-reading only the dish, price list, price sell-off ids and title before rebuilding the
        // list.
        Intent intent = getIntent();
        Bundle dishBundle = intent.getExtras();
        Bundle bundle = dishBundle.getBundle("dishId");
        dishItem = (VAMenuDishForAndroid) bundle.getSerializable("dishItem");

        if(dishItem != null){
            dishId = dishItem.dishId;
            selloffPriceIds = dishBundle.getIntegerArrayList("selloff");

            dishPriceList = dishItem.dishPrices;
            titleView.setText(dishItem.getDishName("chn"));
            if(dishPriceList != null && dishPriceList.size() > 0){
                setupList();
            }
        }
    }

    final void updateQuantityViews(){
        // Below 1 the stepper shrinks to the plus button with the dish_add icon; at 1 or more the
        // count, minus and background show and plus switches to dish_add_new.
        if(quantity < 1){
            countView.setVisibility(View.INVISIBLE);
            minusView.setVisibility(View.INVISIBLE);
            editBackgroundView.setVisibility(View.INVISIBLE);
            plusView.setImageDrawable(getResources().getDrawable(R.drawable.dish_add));
        }else{
            countView.setVisibility(View.VISIBLE);
            minusView.setVisibility(View.VISIBLE);
            editBackgroundView.setVisibility(View.VISIBLE);
            plusView.setImageDrawable(getResources().getDrawable(R.drawable.dish_add_new));
        }
    }

    private View createFooterView(){
        // Assigns the shared stepper fields from this footer, so updateQuantityViews drives
        // whichever footer was inflated last.
        View convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_footer, null);
        plusView = (ImageView)convertView.findViewById(R.id.iv_dish_standard_plus);
        minusView = (ImageView)convertView.findViewById(R.id.iv_dish_standard_minus);
        countView = (TextView)convertView.findViewById(R.id.tv_dish_standard_count);
        countView.setText(String.valueOf(quantity));
        editBackgroundView = (ImageView)convertView.findViewById(R.id.il_dish_standard_edit_num_bg);

        updateQuantityViews();
        plusView.setOnClickListener(new QuantityPlusClickListener(this));
        minusView.setOnClickListener(new QuantityMinusClickListener(this));


        return convertView;
    }

    /**
     * The dialog cannot be dismissed with back or by touching outside, so one of its two buttons
     * must be pressed.
     */
    final void showSelloffDialog(){
        CustomDialog.Builder builder = new CustomDialog.Builder(this, R.layout.extra_dialog_two_btn);
        builder.setMessage(getResources().getString(R.string.dish_sold_off_confirm));
        builder.setNegativeButton(getResources().getString(R.string.not_today_eat), new DialogConfirmListener(this));
        builder.setPositiveButton(getResources().getString(R.string.app_ok), new DismissNotifyListener(this));
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void updateHeaderView(){
        // The header is inflated and attached once; later calls only re-sync the check marks, so
        // price rows are never duplicated.
        if(listView.getHeaderViewsCount() == 0){
            View convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_header, null);
            LinearLayout container = (LinearLayout)convertView.findViewById(R.id.ll_dish_scale_item_container);
            container.removeAllViews();

            if(dishPriceList.size() > 0){
                for (int i = 0; i < dishPriceList.size(); i++) {
                    // Row i matches dishPriceList index i, which PriceSelectListener's index and
                    // the re-sync branch below depend on.
                    View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_list_item_common_checkble, null);
                    TextView nameView = (TextView)itemView.findViewById(R.id.tv_dish_item_name);
                    TextView priceView = (TextView)itemView.findViewById(R.id.tv_dish_item_price);
                    CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.rb_dish_checked);
                    TextView sellOffView = (TextView)itemView.findViewById(R.id.tv_dish_item_sell_off);

                    // When no price sell-off ids were passed, the label keeps the visibility the
                    // layout gives it.
                    if(selloffPriceIds != null && selloffPriceIds.size() > 0
                            && dishPriceList != null && dishPriceList.size() > 0){
                        //等于有交集的话
                        if(selloffPriceIds.contains(dishPriceList.get(i).dishPriceId)) sellOffView.setVisibility(View.VISIBLE);
                        else sellOffView.setVisibility(View.INVISIBLE);
                    }

                    checkBox.setOnClickListener(new PriceSelectListener(this, i));

                    nameView.setText(dishPriceList.get(i).getScaleName("chn"));
                    // The price is formatted with the "0" pattern, and the yuan string is
                    // appended.
                    priceView.setText(VADataFormat.format("0", dishPriceList.get(i).dishPrice)
                            + getString(R.string.yuan));
                    // Rows whose dishPriceId matches selectedPrice are checked; all others are
                    // cleared.
                    if(selectedPrice.dishPriceId == dishPriceList.get(i).dishPriceId) checkBox.setChecked(true);
                    else checkBox.setChecked(false);
                    container.addView(itemView);
                }

                listView.addHeaderView(convertView);
            }
        }else if(listView.getHeaderViewsCount() == 1){
            // Takes the list's first child view as the header to reach its price rows.
            View view = listView.getChildAt(0);
            LinearLayout container = (LinearLayout)view.findViewById(R.id.ll_dish_scale_item_container);
            for(int i = 0;i < container.getChildCount(); i++){
                View itemView = container.getChildAt(i);
                CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.rb_dish_checked);
                if(selectedPrice.dishPriceId == dishPriceList.get(i).dishPriceId) checkBox.setChecked(true);
                else checkBox.setChecked(false);
            }
        }
    }

    private void buildGroups(){
        // Groups are added taste first, then ingredients, and only when the selected price has
        // entries, so group 0 is not always taste: a price with 2 tastes and no ingredients yields
        // one "taste" group with 2 children.
        groupTitles.clear();
        if(groupChildren == null) groupChildren = new ArrayList<List<Object>>();
        else groupChildren.clear();

        if(selectedPrice.dishTasteList != null && selectedPrice.dishTasteList.size() > 0){
            groupTitles.add(getString(R.string.taste));

            List<Object> tasteGroup = new ArrayList<Object>();
            tasteGroup.addAll(selectedPrice.dishTasteList);

            groupChildren.add(tasteGroup);
        }

        if(selectedPrice.dishIngredientsList != null && selectedPrice.dishIngredientsList.size() > 0){
            groupTitles.add(getString(R.string.ingredients));

            List<Object> ingredientGroup = new ArrayList<Object>();
            ingredientGroup.addAll(selectedPrice.dishIngredientsList);

            groupChildren.add(ingredientGroup);
        }
    }

    private void setupList(){
        refreshList();

        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new GroupClickBlocker(this));
    }

    private void refreshList(){
        // The header runs first so its check marks follow the new selectedPrice; then the taste
        // and ingredient choices are reset, so a price change drops earlier choices and preselects
        // the first taste.
        updateHeaderView();
        selectedTaste = new VADishTaste();
        selectedIngredients = new ArrayList<>();

        buildGroups();
        if(selectedPrice.dishTasteList != null && selectedPrice.dishTasteList.size() > 0){
            selectedTaste = selectedPrice.dishTasteList.get(0);
        }

        // The footer is added once; later refreshes only update its count text, so quantity
        // carries over across price changes.
        if(listView.getFooterViewsCount() == 0){
            listView.addFooterView(createFooterView());
        }else{
            countView.setText(String.valueOf(quantity));
        }

        if (listAdapter == null){
            listAdapter = new StandardListAdapter();
            listView.setAdapter(listAdapter);
        }else{
            // Setting the same adapter again makes the list re-query the groups that buildGroups
            // just changed.
            listView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        }

        //展开所有分组
        int groupCount = groupTitles.size();
        // Every group is expanded after the adapter is set, and a failure is logged per group so
        // the remaining groups still expand.
        for (int i = 0; i < groupCount; i++) {
            try {
                listView.expandGroup(i);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class StandardListAdapter extends BaseExpandableListAdapter{

        private StandardListAdapter() {}

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupChildren.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so they shift whenever buildGroups drops or reorders
            // groups.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupChildren.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows reuse convertView and only change the title text.
            if(convertView == null){
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_list_item_common_title, null);
            }
            ((TextView)convertView.findViewById(R.id.tv_dish_item_common_title)).setText(groupTitles.get(groupPosition));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
        // Child rows ignore convertView and inflate a fresh view chosen by the child's type; a
        // child of any other type returns convertView unchanged.
        if(groupChildren.get(groupPosition).get(childPosition) instanceof VADishTaste){
            VADishTaste tasteItem = (VADishTaste) groupChildren.get(groupPosition).get(childPosition);
            convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_taste_item, null);
            ((TextView)convertView.findViewById(R.id.tv_taste_item_name)).setText(tasteItem.tasteName);
            CheckBox tasteBox = (CheckBox) convertView.findViewById(R.id.rb_taste_checked);

            tasteBox.setOnClickListener(new TasteSelectListener(this, tasteItem, tasteBox));

            // The taste row is checked when its tasteId equals that of selectedTaste.
            if(selectedTaste != null && selectedTaste.tasteId == tasteItem.tasteId) tasteBox.setChecked(true);
            else tasteBox.setChecked(false);
        }else if(groupChildren.get(groupPosition).get(childPosition) instanceof VADishIngredients){
            VADishIngredients ingreditents = (VADishIngredients) groupChildren.get(groupPosition).get(childPosition);
            convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dish_standard_ingredients_item, null);
            TextView nameView = (TextView)convertView.findViewById(R.id.tv_dish_ingredients_name);
            nameView.setText(ingreditents.ingredientsName);

            TextView priceView = (TextView)convertView.findViewById(R.id.tv_dish_ingredients_item_price);
            TextView sellOffView = (TextView)convertView.findViewById(R.id.tv_ingredients_item_sell_off);

            // The sell-off label uses GONE rather than INVISIBLE, so it takes no space when
            // hidden.
            if(selloffIngredientIds != null
                    && selloffIngredientIds.contains(ingreditents.ingredientsId)){
                sellOffView.setVisibility(View.VISIBLE);
            }else{
                sellOffView.setVisibility(View.GONE);
            }

            priceView.setText(VADataFormat.format("0", ingreditents.ingredientsPrice)
                    + getString(R.string.yuan));

            ImageView bgView = (ImageView)convertView.findViewById(R.id.ll_dish_edit_bg);
            ImageView minusView = (ImageView)convertView.findViewById(R.id.iv_dish_ingredients_item_minus);
            TextView countView = (TextView)convertView.findViewById(R.id.tv_dish_ingredients_count);
            ImageView plusView = (ImageView)convertView.findViewById(R.id.iv_dish_ingredients_item_plus);

            // The count is stored on the ingredient object itself; below 1 only the plus button
            // shows, and no minus listener is attached.
            if(ingreditents.quantity < 1){
                    bgView.setVisibility(View.INVISIBLE);
                    minusView.setVisibility(View.INVISIBLE);
                    countView.setVisibility(View.INVISIBLE);
                    plusView.setImageDrawable(getResources().getDrawable(R.drawable.dish_add));
            }else{
                    bgView.setVisibility(View.VISIBLE);
                    minusView.setVisibility(View.VISIBLE);
                    countView.setVisibility(View.VISIBLE);
                    plusView.setImageDrawable(getResources().getDrawable(R.drawable.dish_add_new));
                    countView.setText(String.valueOf(ingreditents.quantity));
                    minusView.setOnClickListener(new IngredientMinusClickListener(this, ingreditents));
            }

            //设置点击事件
            plusView.setOnClickListener(new IngredientPlusClickListener(this, ingreditents));
        }

        return convertView;
    }

    /**
     * 获取已选择的原料总数
     */
    final int getTotalQuantity(){
        // Sums quantity over selectedIngredients: quantities 1 and 2 give 3, and a null or empty
        // list gives 0.
        int count = 0;
        if(selectedIngredients != null && selectedIngredients.size() > 0){
            for(int i = 0; i < selectedIngredients.size(); i++){
                count += selectedIngredients.get(i).quantity;
            }
        }

        return count;
    }
}
