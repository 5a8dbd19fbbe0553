package com.evvato.notes.callreminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.evvato.notes.callreminder.Data.ConstantData;
import com.evvato.notes.callreminder.Data.SharedPreference;
import com.evvato.notes.callreminder.activity.InfoActivity;
import com.evvato.notes.callreminder.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 14: no ad fills here, so the native ad containers of the main and info screens stay hidden. */
@RunWith(RobolectricTestRunner.class)
public class AdsHiddenTest {

    @Test
    public void nativeAdContainersHideWhenNoAdFills() {
        ReflectionHelpers.setStaticField(SharedPreference.class, "ft_SharedPreference", null);
        ConstantData.dbAdapter = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (LinearLayout ads : new LinearLayout[]{main.findViewById(R.id.medium_rectangle_view),
                info.findViewById(R.id.medium_rectangle_view)}) {
            assertEquals(View.GONE, ads.getVisibility());
            assertEquals(0, ads.getChildCount());
        }
    }
}
