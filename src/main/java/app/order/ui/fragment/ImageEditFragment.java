/*
 * A fragment that inflates the fragment_heat layout, the same one HotConstituteFragment uses, and
 * does no further view setup or data loading.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import va.dish.sys.R;

public class ImageEditFragment extends BaseFragment {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_heat;
    }

    @Override
    public void initView(LayoutInflater inflater) {

    }
}
