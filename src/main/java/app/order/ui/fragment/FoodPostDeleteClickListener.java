/*
 * Confirm handler that sends a post-delete request for the post id and list position captured when
 * the dialog was built.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import java.util.UUID;

import va.dish.mesage.FoodPostDelRequest;
import va.dish.utility.http.VolleyClient;

class FoodPostDeleteClickListener implements DialogInterface.OnClickListener {
    final FoodPostListFragment fragment;
    final int position;
    final UUID postId;

    FoodPostDeleteClickListener(FoodPostListFragment fragment, UUID postId, int position) {
        this.fragment = fragment;
        this.postId = postId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FoodPostDelRequest delRequest = new FoodPostDelRequest();
        delRequest.foodPostId = this.postId;
        // Besides the request, VolleyClient.post gets the fragment, the constant 2, the id and the
        // position. The dialog is dismissed only after the post call returns.
        VolleyClient.post(delRequest, this.fragment, 2, this.postId, this.position);
        dialog.dismiss();
    }
}
