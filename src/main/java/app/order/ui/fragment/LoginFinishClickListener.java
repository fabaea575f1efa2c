/*
 * Closes the login screen when clicked, ending it with a slide-out exit animation.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.sys.R;

class LoginFinishClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFinishClickListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.finish();
        // Called right after finish, so the exit uses push_top_out with no enter animation (0).
        fragment.mActivity.overridePendingTransition(0, R.anim.push_top_out);
    }
}
