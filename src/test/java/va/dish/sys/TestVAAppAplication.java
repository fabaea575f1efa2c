package va.dish.sys;

/**
 * Robolectric runs this in place of the manifest's VAAppAplication (it looks for "Test" + the
 * class name). It gives the app the native library folder that Robolectric leaves unset, which
 * the app's own Fresco.initialize needs.
 */
public class TestVAAppAplication extends VAAppAplication {

    @Override
    public void onCreate() {
        // Set before super.onCreate, because Fresco.initialize runs there and reads this folder.
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
