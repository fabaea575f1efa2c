/*
 * Lets the user check and edit a food post before publishing it: the photo, text, dish name, shop
 * name and free tags. The arguments carry either a saved FoodPost, whose content, scores, image
 * and sign list are restored, or an image path and two scores for a new post. Pickers open as
 * activities, and their choices come back through the onEventMainThread handlers, which update the
 * views. buildSignItems turns the current dish, shop and tag views into the request's sign list,
 * and pressing back asks before the post is dropped.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import app.order.base.activity.BaseActivity;
import app.order.ui.FoodEditContentActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OpenTagActivity;
import app.order.ui.SelectFoodActivity;
import app.order.ui.SelectRestaurantActivity;
import app.order.ui.uikit.CustomDialog;
import va.dish.enums.SignTypes;
import va.dish.mesage.FoodPostAddRequest;
import va.dish.procimg.FoodPostSignItem;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.JsonParse;
import va.order.database.FoodPost;
import va.order.event.NameCountHolder;
import va.order.event.NameHolder;
import va.order.event.TagEvent;
import va.order.event.TagHolder;
import va.order.event.TitleHolder;
import va.order.util.BitmapUtil;

/**
 * 编辑美食页面
 */
public class FoodEditFragment extends BaseFragment implements View.OnClickListener {
    ImageView photoView;
    EditText contentEdit;
    private TextView foodNameView;
    private TextView shopNameView;
    private TextView tagHintView;
    private LinearLayout tagContainer;

    /**
     * Sign items parsed from a saved post; initView adds a tag view for each one and creates an
     * empty list when none were loaded.
     */
    private ArrayList<FoodPostSignItem> signItems;
    /**
     * Request filled from the arguments; buildSignItems later replaces its sign list with what the
     * views show.
     */
    FoodPostAddRequest postRequest;
    long postId;

    /**
     * Image path of a new post; it stays null for a saved post, which uses the decoded bitmap in
     * image instead.
     */
    String imagePath = null;
    Bitmap image = null;
    /**
     * Replaced by setShopName once a shop is picked.
     */
    int shopId = VAAppAplication.mCacheData.getCityId();

    /**
     * Gives tag TextViews their view ids, starting at 0 and rising by one per tag.
     */
    private int tagIdCounter =0;

    boolean isSubmitted = false;

    public FoodEditFragment() {
        super();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadArguments writes to contentEdit and tagContainer, so initView must have bound them
        // before this runs; the image is shown after the arguments decide between a bitmap and a
        // path.
        loadArguments();
        loadImage2();
    }

    private void loadArguments() {
        postRequest = new FoodPostAddRequest();
        Bundle data = getArguments();
        // A FoodPost argument marks a saved post; without one, the arguments describe a new post.
        if(data != null && data.containsKey("FoodPost")) {
            FoodPost post = (FoodPost) getArguments().getSerializable("FoodPost");
            postId = post.getId();
            // An empty sign string gives an empty list and leaves signItems null. Otherwise the
            // parsed list is shared by signItems and the request, and only Other-type items become
            // tag views here.
            if (post.getSignJsonValue().isEmpty())
                postRequest.signJsonValue = new ArrayList<>();
            else {
                postRequest.signJsonValue = (ArrayList<FoodPostSignItem>) JsonParse.getInstance().
                        parseList(post.getSignJsonValue(), FoodPostSignItem.class);
                signItems = postRequest.signJsonValue;
                for (FoodPostSignItem item : signItems) {
                    if (item.signType == SignTypes.Other)
                        addTag(item.signName);
                }
            }
            contentEdit.setText(post.getContent());
            postRequest.ratioScore =post.getRatioScore();
            postRequest.tasteScore = post.getTasteScore();
            // The stored image is decoded to a bitmap for display, and its raw value is kept on
            // the request.
            image = BitmapUtil.toBitmap(post.getFoodPostImage());
            postRequest.foodPostImage = post.getFoodPostImage();
        }
        else {
            // The path defaults to empty, which loadImage2 treats as no image; missing scores read
            // as 0.
            imagePath = getArguments().getString("imagePath", "");
            postRequest.ratioScore = getArguments().getInt("ratioScore");
            postRequest.tasteScore = getArguments().getInt("tasteScore");
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_foodedit;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setBackResource(R.drawable.selector_actionbar_close);
        photoView = (ImageView) findView(R.id.iv_photo);
        contentEdit = (EditText) findView(R.id.edit_content);
        contentEdit.setOnClickListener(this);
        foodNameView = (TextView) findView(R.id.food_name);
        shopNameView = (TextView) findView(R.id.shop_name);
        tagHintView = (TextView) findView(R.id.iv_Tag_hint);
        tagContainer = (LinearLayout) findView(R.id.iv_Tag_layout);
        findView(R.id.layout_OpneTag).setOnClickListener(this);
        findView(R.id.iv_addOpneTag).setOnClickListener(this);
        findView(R.id.food_name_layout).setOnClickListener(this);
        findView(R.id.shop_name_layout).setOnClickListener(this);
        findView(R.id.iv_Tag_hint).setOnClickListener(this);
        findView(R.id.FrameLayout_OpneTag).setOnClickListener(this);

        // Adds the publish action and title; the close button goes through FoodEditClickListener.
        mActionBarView.addAction(new FoodEditSaveListener(this, "发布"));
        mActionBarView.setTitle("预览");
        mContentView.getActionBar().getNavigationView().setOnClickListener(new FoodEditClickListener(this));

        // Creates an empty list when loadArguments has not supplied one, then adds a tag view for
        // each item.
        if(signItems == null) {
            signItems = new ArrayList<FoodPostSignItem>();
        }
        for(FoodPostSignItem item : signItems) {
            addTag(item.signName);
        }
    }

    private void loadImage2() {
        if(image != null)
            photoView.setImageBitmap(image);
        // Evicting the memory-cache entry and turning off both caches makes the loader decode the
        // file again, so a changed file at the same path is not shown from an old copy. EXIF
        // orientation is applied, and the result goes to FoodEditImageLoadingListener.
        if(imagePath != null && !imagePath.isEmpty()) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            ImageLoader.getInstance().getMemoryCache().remove(imagePath);

            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .decodingOptions(options)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
            ImageLoader.getInstance().loadImage(imagePath, displayImageOptions, new FoodEditImageLoadingListener(this));
        }
    }

    /**
     * Rebuilds the sign list on each call: the dish name, then the shop name, then one Other item
     * per tag view in display order. For example dish "Noodles", shop "Corner Cafe" and tags
     * "spicy" and "cheap" give four items. Clearing the list instead of appending keeps repeated
     * calls from adding entries twice.
     */
    final void buildSignItems() {
        if(postRequest.signJsonValue == null)
            postRequest.signJsonValue = new ArrayList<>();
        else {
            postRequest.signJsonValue.clear();
        }
        FoodPostSignItem signItem = new FoodPostSignItem();
        signItem.signType = SignTypes.Dish;
        signItem.signName = foodNameView.getText().toString().trim();
        postRequest.signJsonValue.add(signItem);

        signItem = new FoodPostSignItem();
        signItem.signType = SignTypes.Shop;
        signItem.signName = shopNameView.getText().toString().trim();
        postRequest.signJsonValue.add(signItem);

        for(int i = 0; i<tagContainer.getChildCount(); i++) {
            TextView tv = (TextView)tagContainer.getChildAt(i);
            signItem = new FoodPostSignItem();
            signItem.signType = SignTypes.Other;
            signItem.signName = tv.getText().toString().trim();
            postRequest.signJsonValue.add(signItem);
            // Having any tag view hides the empty-tags hint.
            tagHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Each tag gets a new id from tagIdCounter, a 10 dp right margin, padding from VDP_5 and a
     * click listener that holds its text; adding one hides the hint. Texts that repeat are not
     * rejected here.
     */
    public void addTag(String text) {
        TextView tv = new TextView(getActivity());
        tv.setId(tagIdCounter++);
        tv.setText(text);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(10), 0);
        layoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(layoutParams);

        tv.setGravity(Gravity.CENTER);

        tv.setTextColor(getResources().getColorStateList(R.color.selector_post_tag_color));
        tv.setPadding(getResources().getDimensionPixelOffset(R.dimen.VDP_5), 0, getResources().getDimensionPixelOffset(R.dimen.VDP_5), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.DIMEN_24PX));
        tv.setBackgroundResource(R.drawable.selector_post_tag_bg);

        tv.setOnClickListener(new FoodEditTagClickListener(this, tv, text));

        tagContainer.addView(tv);

        tagHintView.setVisibility(View.GONE);
    }

    /**
     * Removes only the first tag whose text matches; when the container becomes empty, the hint
     * shows again.
     */
    private void removeTag(String text) {
        for(int i = 0; i<tagContainer.getChildCount(); i++) {
            TextView tv = (TextView)tagContainer.getChildAt(i);
            if(tv.getText().equals(text)) {
                tagContainer.removeView(tv);
                break;
            }
        }
        if(tagContainer.getChildCount() == 0)
            tagHintView.setVisibility(View.VISIBLE);
    }

    // returns true only when no tag with this text has been added yet
    private boolean hasTag(String text) {
        for(int i = 0; i<tagContainer.getChildCount(); i++) {
            TextView tv = (TextView)tagContainer.getChildAt(i);
            if(tv.getText().equals(text)) {
                return false;
            }
        }
        return true;
    }

    public void setFoodName(String name) {
        foodNameView.setText(name);
    }

    /**
     * The id is kept in shopId next to the shown name.
     */
    public void setShopName(String name, int id) {
        shopNameView.setText(name);
        shopId = id;
    }

    public void setContent(String text) {
        contentEdit.setText(text);
    }

    /**
     * Clears the selected state of the view the event names, if that view is in this layout, and
     * removes the tag when the event marks it removed.
     */
    public void onEventMainThread(TagEvent evt) {
        if (findView(evt.viewId) != null) {
            findView(evt.viewId).setSelected(false);
        }
        if(evt.removed)
            removeTag(evt.tagName);
    }

    /**
     * The dialog cannot be closed by back or by touching outside it, so the user has to pick one
     * of its two buttons.
     */
    final void showDiscardDialog() {
        CustomDialog dialog = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_two_btn)
                .setTitle("")
                .setMessage("是否取消发布?")
                .setPositiveButton(R.string.app_upgrade_confirm, new FoodEditConfirmListener(this))
                .setNegativeButton(R.string.app_upgrade_cancel, new FoodEditCancelListener(this))
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_content: {
                Intent intent = new Intent(mActivity, FoodEditContentActivity.class);
                // REORDER_TO_FRONT brings an existing editor activity forward instead of stacking
                // a new one; the current trimmed text goes with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("content", contentEdit.getText().toString().trim());
                startActivity(intent);
                break;
            }
            case R.id.food_name_layout: {
                Intent intent = new Intent(mActivity, SelectFoodActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The current trimmed name is passed as signName.
                intent.putExtra("signName", foodNameView.getText().toString().trim());
                startActivity(intent, BaseActivity.AnimDirection.Left);
                break;
            }
            case R.id.shop_name_layout: {
                Intent intent = new Intent(mActivity, SelectRestaurantActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("signName", shopNameView.getText().toString().trim());
                startActivity(intent, BaseActivity.AnimDirection.Left);
                break;
            }
            // All four views do the same thing: they open the tag picker.
            case R.id.layout_OpneTag:
            case R.id.iv_addOpneTag:
            case R.id.FrameLayout_OpneTag:
            case R.id.iv_Tag_hint: {
                Intent intent = new Intent(mActivity, OpenTagActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent, BaseActivity.AnimDirection.Left);
                break;
            }
        }
    }

    /**
     * Brings the main tab activity forward, reusing an existing instance, then finishes this
     * screen.
     */
    final void returnToMain() {
        Intent intent = new Intent(getActivity(), MainContentTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onBackBtnPressed() {
        // Back shows the discard dialog instead of leaving at once.
        showDiscardDialog();
        return false;
    }

    public void onEventMainThread(NameHolder event) {
        setFoodName(event.name);
    }

    /**
     * The event's count field is used as the shop id.
     */
    public void onEventMainThread(NameCountHolder event) {
        setShopName(event.name, event.count);
    }

    /**
     * Tags that come back from the picker are added without checking for ones already there.
     */
    public void onEventMainThread(TagHolder event) {
        addTag(event.tag);
    }

    public void onEventMainThread(TitleHolder event) {
        setContent(event.text);
    }
}
