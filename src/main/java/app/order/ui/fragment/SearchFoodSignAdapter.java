/*
 * Binds suggestion rows in the food search: each row gets the sign name and an icon chosen by its
 * signType.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.SignItem;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class SearchFoodSignAdapter extends BaseRecyclerViewAdapter<SignItem> {
    final SearchFoodFragment fragment;

    SearchFoodSignAdapter(SearchFoodFragment searchFoodFragment, List<SignItem> items, BaseRecyclerViewAdapter.OnItemClickListener<SignItem> itemClickListener, int i) {
        super(items, itemClickListener, i);
        fragment = searchFoodFragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH itemHolder, int i, SignItem item) {
        ImageView imageView = (ImageView) itemHolder.findViewById(R.id.img);
        TextView nameView = (TextView) itemHolder.findViewById(R.id.tv_name);
        nameView.setText(item.signName);
        // None and Other both use the gray tag icon, Shop and Dish get their own icons, and a
        // Price sign hides the icon view.
        switch (item.signType) {
            case None:
                imageView.setImageResource(R.drawable.post_tag_gray);
                break;
            case Shop:
                imageView.setImageResource(R.drawable.post_shop);
                break;
            case Dish:
                imageView.setImageResource(R.drawable.post_food);
                break;
            case Price:
                imageView.setVisibility(View.GONE);
                break;
            case Other:
                imageView.setImageResource(R.drawable.post_tag_gray);
                break;
        }
        return null;
    }
}
