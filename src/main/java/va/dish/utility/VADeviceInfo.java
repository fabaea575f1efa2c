package va.dish.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device's id as the server knows it. The old id came from ANDROID_ID; the new one is a
 * random UUID made once and kept, since ANDROID_ID is missing or shared on some devices.
 */
public class VADeviceInfo {

    public static String getOldUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "null", so every such device gets the same id; equal
        // ANDROID_IDs always give equal ids.
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
    }

    public static String getNewUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        String uuid = prefs.getString("deviceUUID", null);
        // The id is made once and then kept for as long as the app's preferences last.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            prefs.edit().putString("deviceUUID", uuid).commit();
        }
        return uuid;
    }
}
