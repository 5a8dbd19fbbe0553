/*
 * Checks that ConstantData.isInternetConnectionAvailable follows the ConnectivityManager's active
 * network as set on Robolectric's shadow: true with the default connected network, false once that
 * network is disconnected, and false when there is no active network at all.
 */
package com.evvato.notes.callreminder.Data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConstantDataTest {

    @Test
    public void isInternetConnectionAvailable_followsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        assertTrue(ConstantData.isInternetConnectionAvailable(context));

        // The Wi-Fi network is still marked available, so the false below comes from its
        // disconnected state.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(ConstantData.isInternetConnectionAvailable(context));

        // A null active network covers the no-network case, and the call must return false rather
        // than throw.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ConstantData.isInternetConnectionAvailable(context));
    }
}
