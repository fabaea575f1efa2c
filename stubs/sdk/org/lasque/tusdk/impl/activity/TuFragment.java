// Stand-in for TuSDK's TuFragment, the base of its screens: inflates the root layout, then calls
// loadView and viewDidLoad; finds views by id name; passes button clicks to dispatcherViewClick.
package org.lasque.tusdk.impl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TuFragment extends Fragment {

    private int rootViewLayoutId;
    private View rootView;

    protected final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            dispatcherViewClick(v);
        }
    };

    public void setRootViewLayoutId(int layoutId) {
        rootViewLayoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(rootViewLayoutId, container, false);
        rootView = view;
        loadView(view);
        viewDidLoad(view);
        return view;
    }

    protected void loadView(ViewGroup view) {
    }

    protected void viewDidLoad(ViewGroup view) {
    }

    protected void dispatcherViewClick(View v) {
    }

    public View getViewById(String name) {
        return rootView.findViewById(getResources().getIdentifier(name, "id", getActivity().getPackageName()));
    }

    public void showViewIn(View view, boolean show) {
        if (view != null)
            view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean equalViewIds(View a, View b) {
        return a != null && b != null && a.getId() == b.getId();
    }
}
