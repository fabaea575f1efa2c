package app.order.ui;

import android.os.Bundle;
import android.widget.TextView;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;

/**
 * The map page of a shop, opened with target_address, latitude, longtitude and the shop's name in
 * restaurantId. The map is Baidu's renderer; here a plain stand-in view shows the shop's place.
 */
public class NavigationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_navigation);
        mRootView.getHintView().hide();
        // The caller must supply the extras, under the keys restaurantId, latitude, longtitude and
        // target_address, spelled as here.
        Bundle bundle = getIntent().getExtras();
        // restaurantId carries the shop's name, shown both as the title and on the shop line.
        mRootView.getActionBar().setTitle(bundle.getString("restaurantId"));
        ((TextView) findViewById(R.id.tv_navigation_map)).setText(
                bundle.getDouble("latitude") + ", " + bundle.getDouble("longtitude"));
        ((TextView) findViewById(R.id.tv_navigation_shop)).setText(bundle.getString("restaurantId"));
        ((TextView) findViewById(R.id.tv_navigation_address)).setText(bundle.getString("target_address"));
    }
}
