package com.mia.miababy.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mia.commons.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Search history kept in SharedPreferences through a Gson type token, one list per search type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until the app class is in the build
public class SearchHistoryCacheTest {

    @Test
    public void aRepeatedKeywordMovesToTheFrontAndTypesStayApart() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        TypedSearchHistoryCache.saveSearchHistoryByType("stroller", 0);
        TypedSearchHistoryCache.saveSearchHistoryByType("bottle", 0);
        TypedSearchHistoryCache.saveSearchHistoryByType("stroller", 0);

        assertEquals(Arrays.asList("stroller", "bottle"), TypedSearchHistoryCache.getSearchHistoryByType(0));
        assertNull(TypedSearchHistoryCache.getSearchHistoryByType(1));
    }
}
