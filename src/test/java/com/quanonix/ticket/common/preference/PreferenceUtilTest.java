package com.quanonix.ticket.common.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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

    @Test
    public void stringPutIsReadBackUnchanged() {
        PreferenceUtil.put(context, "cityName", "深圳市");

        assertEquals("深圳市", PreferenceUtil.getString(context, "cityName"));
    }

    @Test
    public void objectComesBackFromJson() {
        CityMo city = new CityMo();
        city.cityCode = "440300";
        CitiesMo cities = new CitiesMo();
        cities.cities = new ArrayList<>();
        cities.cities.add(city);

        PreferenceUtil.put(context, "com.quanonix.data.LAST_CITY_LIST", cities);
        CitiesMo read = PreferenceUtil.get(context, "com.quanonix.data.LAST_CITY_LIST", CitiesMo.class);

        assertEquals(1, read.cities.size());
        assertEquals("440300", read.cities.get(0).cityCode);
    }

    @Test
    public void booleanFallsBackToDefaultUntilWritten() {
        PreferenceUtil preferences = PreferenceUtil.getInstance(context);
        assertTrue(preferences.getBoolean("needRefreshMainCinemaList", true));

        preferences.putBoolean("needRefreshMainCinemaList", false);

        assertFalse(preferences.getBoolean("needRefreshMainCinemaList", true));
    }
}
