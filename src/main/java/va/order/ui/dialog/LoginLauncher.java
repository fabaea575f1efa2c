/*
 * Static helpers that open the login screen with a LoginStatus extra saying why login was
 * requested; for food posts they also pass the post id.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import app.order.base.activity.BaseActivity;
import app.order.ui.LoginActivity;

public class LoginLauncher {
    public static enum LoginStatus {
        Logout,
        FoodPost,
        Shop,
        Push,
        Other
    }

    public static void startLogin(Context ctx) {
        startLoginWithStatus(ctx, LoginStatus.Other);
    }

    public static void startLoginWithStatus(Context ctx, LoginStatus status) {
        // The context must be a BaseActivity, or the cast throws. A null context casts to null,
        // and then nothing is started.
        BaseActivity baseActivity = (BaseActivity) ctx;
        if (baseActivity != null) {
            Intent intent = new Intent(ctx, LoginActivity.class);
            intent.putExtra("status", status);
            baseActivity.startActivity(intent);
        }
    }

    public static void startLoginForFoodPost(Context ctx, UUID foodPostId) {
        BaseActivity baseActivity = (BaseActivity) ctx;
        if (baseActivity != null) {

            UUID uuid = null;
            // A null post id is replaced by a fixed UUID parsed from a constant string, so the
            // foodPostId extra is always present.
            if (foodPostId == null) {
                uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
            } else {
                uuid = foodPostId;
            }
            Intent intent = new Intent(ctx, LoginActivity.class);
            intent.putExtra("status", LoginStatus.FoodPost);
            intent.putExtra("foodPostId", uuid);
            baseActivity.startActivity(intent);
        }
    }
}
