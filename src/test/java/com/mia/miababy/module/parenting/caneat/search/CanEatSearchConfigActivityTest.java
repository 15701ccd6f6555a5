package com.mia.miababy.module.parenting.caneat.search;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.cache.TypedSearchHistoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CanEatSearchConfigActivityTest {

    /** The keyboard's search key saves the typed food name and opens the results for it. */
    @Test
    public void keyboardSearchSavesTheWordAndOpensItsResults() {
        CanEatSearchConfigActivity activity = Robolectric.buildActivity(CanEatSearchConfigActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.search_head_input_text);
        input.setText("apple");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaneatSearchReultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("apple", next.getStringExtra("search_key_word"));
        assertTrue(TypedSearchHistoryCache.getSearchHistoryByType(4).contains("apple"));
        assertTrue(activity.isFinishing());
    }

    /** With nothing typed and no default word there is nothing to search: the screen stays. */
    @Test
    public void emptySearchOpensNothing() {
        CanEatSearchConfigActivity activity = Robolectric.buildActivity(CanEatSearchConfigActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.search_head_input_text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }
}
