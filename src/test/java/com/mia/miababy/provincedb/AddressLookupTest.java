package com.mia.miababy.provincedb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mia.commons.AppContext;
import com.mia.miababy.model.ProvinceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The bundled address database (res/raw/miy) answers province, then city, then area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until the app class is in the build
public class AddressLookupTest {

    @Test
    public void provinceThenCityThenArea() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);

        List<ProvinceInfo> provinces = new ProvinceDao(app).findAll();
        assertEquals("Beijing", provinces.get(0).name);
        String provinceId = "" + provinces.get(0).id;

        ProvinceInfo city = new ProvinceCityDao(app).findByNameAndProvince("Beijing", provinceId);
        assertEquals(11, city.id);
        ProvinceInfo area = new CityAreaDao(app).findCityArea("Chaoyang", provinceId, "" + city.id);
        assertEquals(111, area.id);
        assertEquals("Chaoyang", new CityAreaDao(app).getNameById("111"));
    }
}
