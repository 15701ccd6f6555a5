package com.mia.miababy.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mia.commons.AppContext;
import com.mia.miababy.cache.CategoryCache;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Backend JSON through Gson into the DTOs that read it in a special way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until the app class is in the build
public class DtoParsingTest {

    @Test
    public void checkInResultComesThroughItsWrapper() {
        String json = "{\"code\":200,\"content\":{\"signed_info\":{\"time\":\"2020-05-03 10:00:00\","
                + "\"total_amount\":30,\"is_signed\":1,\"signed_list\":[{\"time\":\"2020-05-01 09:00:00\"}]},"
                + "\"user_exchanged_list\":[\"10 beans\",\"20 beans\"]}}";
        DoSigned dto = new Gson().fromJson(json, DoSigned.class);

        assertTrue(dto.isSucceeded());
        assertEquals(30, dto.signInfo.signed.total_amount);
        assertTrue(dto.signInfo.signed.isSigned());
        assertEquals("2020-05-01 09:00:00", dto.signInfo.signed.signedDays.get(0).time);
        assertEquals("20 beans", dto.signInfo.hints.get(1));
    }

    @Test
    public void secondKillSessionsArePickedByType() {
        String json = "{\"code\":200,\"content\":{\"seckill_infos\":["
                + "{\"id\":\"7\",\"type\":\"end\"},{\"id\":\"8\",\"type\":\"started\",\"end_time\":\"2020-05-03 12:00:00\"}]}}";
        SecondKillTypes dto = new Gson().fromJson(json, SecondKillTypes.class);

        assertEquals("7", dto.getEnded().id);
        assertEquals("8", dto.getStarted().id);
        assertEquals("2020-05-03 12:00:00", dto.getStarted().end_time);
        assertNull(dto.getComing());
        assertNull(new Gson().fromJson("{\"code\":500}", SecondKillTypes.class).getStarted());
    }

    @Test
    public void categoryListIsKeptAndReadBackThroughItsTypeToken() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        String json = "{\"code\":200,\"total\":2,\"content\":{\"categorys\":["
                + "{\"p_id\":\"5\",\"c_name\":\"Toys\",\"c_type\":\"category\",\"is_bonded\":1},"
                + "{\"p_id\":\"6\",\"c_name\":\"Milk\",\"c_type\":\"brand\"}]}}";
        CategoryCache.saveCategoryTop(new Gson().fromJson(json, CategoryTopDto.class));

        ArrayList<MYCategory> categories = CategoryCache.getCategoryTop();
        assertEquals(2, categories.size());
        MYCategory toys = categories.get(0);
        assertEquals("5", toys.id);
        assertEquals("Toys", toys.name);
        assertEquals(1, toys.is_bonded);
        assertEquals(MYCategory.TYPE_BRAND, categories.get(1).type);
    }

    @Test
    public void updateDataPoolsTheSameUserAcrossResponses() {
        DataCache.clearAll();
        FansFollowDto first = new Gson().fromJson("{\"code\":200,\"content\":{\"user_list\":["
                + "{\"user_id\":\"9\",\"nickname\":\"Ann\",\"icon\":\"a.png\"},{\"nickname\":\"no id\"}]}}",
                FansFollowDto.class);
        first.updateData();
        FansFollowDto second = new Gson().fromJson("{\"code\":200,\"content\":{\"user_list\":["
                + "{\"user_id\":\"9\",\"nickname\":\"Anna\"}]}}", FansFollowDto.class);
        second.updateData();

        MYUser pooled = second.content.user_list.get(0);
        assertSame(first.content.user_list.get(0), pooled);
        assertEquals("Anna", pooled.nickname);
        assertEquals("a.png", pooled.icon);
        assertNull(first.content.user_list.get(1));
    }
}
