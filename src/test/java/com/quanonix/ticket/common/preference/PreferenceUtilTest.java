package com.quanonix.ticket.common.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every value is stored as text: LocationPresenter puts Doubles and Strings that CinemaFragment,
 * CinemaSelectPresenter and CitySwitchPresenter read back as Strings, and the city list as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void doublePutIsReadBackAsString() {
        PreferenceUtil.put(context, "latitude", Double.valueOf(22.54));

        assertEquals("22.54", PreferenceUtil.getInstance(context).getString("latitude"));
        assertEquals("22.54", PreferenceUtil.get(context, "latitude"));
    }
}
