package app.order.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Maps each startForResult call to its own request code and callback, so results reach the caller
 * that asked for them.
 */
public class ActivityResultManager {
    private BaseActivity activity;

    public static final String DATA_STRING_KEY = "KEY_DATA_STRING";
    public static final String DATA_INTEGER_KEY = "KEY_DATA_INTEGER";
    public static final String DATA_INTEGER_KEY_2 = "KEY_DATA_INTEGER_2";
    public static final String DATA_INTEGER_KEY_3 = "KEY_DATA_INTEGER_3";
    public static final String DATA_INTEGER_KEY_4 = "KEY_DATA_INTEGER_4";
    public static final String DATA_INTEGER_KEY_5 = "KEY_DATA_INTEGER_5";

    public static interface ResultCallback {
        /**
         * if code is false, the action was canceled or returned no extras, and data is null.
         *
         * @param code - true : success. false : canceled
         * @param data - data bundle
         */
        void onResult(boolean code, Bundle data);
    }

    /**
     * Codes start above this value; the first request uses 16, then 17, and so on.
     */
    private static final int REQUEST_CODE_START = 15;
    private int requestCode = REQUEST_CODE_START;
    private SparseArray<ResultCallback> callbacks = new SparseArray<ResultCallback>();

    public ActivityResultManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call takes a fresh code even for the same intent, so callbacks never overwrite each
     * other.
     */
    public void startForResult(Intent intent, ResultCallback callback, BaseActivity.AnimDirection direction) {
        // advance to a new request code.
        requestCode++;
        // add the callback to the array.
        callbacks.put(requestCode, callback);

        // start activity for result.
        activity.startActivityForResult(intent, requestCode, direction);
    }

    /**
     * Returns true only when the code belongs to this manager; false lets the caller pass the
     * result on to other handlers.
     */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {

        ResultCallback call = callbacks.get(requestCode);

        boolean success = false;
        if (call != null) {
            // if resultcode is not 0 and extras are present.
            if (resultCode != 0 && data != null && data.getExtras() != null) {
                call.onResult(true, data.getExtras());
            } else {
                // not success.
                call.onResult(false, null);
            }
            // remove the callback.
            callbacks.remove(requestCode);

            success = true;
        }

        return success;
    }

}
