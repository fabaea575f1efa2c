package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/** The settings screen: push on and off, and clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SecondSettingActivityTest {

    @Before
    public void setUp() {
        VAAppAplication.getInstance().setRunningFlag(true);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
    }

    private static SecondSettingActivity open() {
        return Robolectric.buildActivity(SecondSettingActivity.class).setup().get();
    }

    private static int pushImage(SecondSettingActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_push)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushIsTurnedOffAndOnAndTheChoiceIsKept() {
        SecondSettingActivity activity = open();
        assertEquals(R.drawable.switch_on, pushImage(activity));

        activity.findViewById(R.id.push_layout).performClick();
        assertEquals(R.drawable.switch_off, pushImage(activity));
        activity = open();
        assertEquals(R.drawable.switch_off, pushImage(activity));

        activity.findViewById(R.id.img_push).performClick();
        assertEquals(R.drawable.switch_on, pushImage(open()));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File photos = new File(Environment.getExternalStorageDirectory(), "VAOrder/Photo");
        photos.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(photos, "IMG_1.jpg"));
        out.write(new byte[3 * 1024]);
        out.close();

        SecondSettingActivity activity = open();
        TextView size = (TextView) activity.findViewById(R.id.tv_cache_size);
        assertEquals("3k", size.getText().toString());

        activity.findViewById(R.id.cache_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", size.getText().toString());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "VAOrder").list().length);
        assertEquals("", ((TextView) open().findViewById(R.id.tv_cache_size)).getText().toString());
    }
}
