/*
 * A horizontally scrolling strip of filter buttons, with a two-column grid of choices that drops
 * down over a shaded overlay when a button is opened. updateFilterValues takes a list of
 * FilterButtonValue items and merges any one-shot presets into it. It drops values that a selected
 * button already shows, reuses existing buttons by type through obtainButton and cachedButtons,
 * and then trims leftovers. Picking a grid cell marks the open button, updates filterCondition,
 * calls the CategoryClickListener and hides the grid. Two instances can be paired through
 * setRelationView, and then clicks, removals and switch toggles are mirrored onto the partner's
 * matching button.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.dto.CategoryDto.FilterType;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Lays out vertically, with the inflated button strip first and the shadow overlay added after it.
 * The view is also the click listener for every button it creates and for the overlay.
 */
public class CategoryCommonPropertyView extends LinearLayout implements View.OnClickListener {
    CategoryClickListener categoryClickListener;
    protected GridView gridView;
    protected FilterModeAdapter adapter;
    /**
     * The button whose grid is currently open; it is null whenever the grid is closed or being
     * closed.
     */
    protected CategoryButton selectedButton;
    /**
     * Partner view; setRelationView links both directions, and several click paths assume it is
     * set.
     */
    CategoryCommonPropertyView relationView;
    /**
     * Modes of the most recently opened button, kept so onDisplayStatusEnd can load them after a
     * SWITCH hide animation finishes.
     */
    protected ArrayList<CategoryDto.FilterMode> filterModes;
    protected FrameLayout shadowLayout;

    /**
     * Running filter state; it is updated just before each CategoryClickListener notification, and
     * only when a listener is set.
     */
    FilterCondition filterCondition = new FilterCondition();
    private CategoryCallBack categoryCallBack;

    /**
     * One-shot values applied by the next mergePresetFilterValues call, which clears this list
     * afterwards.
     */
    private ArrayList<CategoryDto.FilterButtonValue> presetFilterValues;

    private final boolean compact;
    private final boolean showTopLine;
    private final boolean showBottomLine;

    /**
     * Measured lazily on the first setGridViewData call and reused afterwards.
     */
    private int gridItemHeight;
    /**
     * buttonWidth is recomputed on every updateFilterValues call and passed only to newly created
     * buttons; buttonHeight is taken once from the first clicked button's layout params.
     */
    private int buttonHeight, buttonWidth;
    // 动画开始展示视图

    protected DisplayAnimationListener animationListener;
    /**
     * showAnimation slides the grid in from one of its own heights above; hideAnimation slides it
     * back up. Only hideAnimation reports its end, through animationListener.
     */
    protected TranslateAnimation showAnimation, hideAnimation;

    /**
     * When true, updateFilterValues pushes this view's buttons to the partner, and CategoryButton
     * clicks are handled locally instead of being forwarded.
     */
    private boolean initiativeGetData;

    // 对于不同类型的button进行区分
    private HashMap<FilterType, ArrayList<CategoryCustomButton>> cachedButtons = new HashMap<FilterType, ArrayList<CategoryCustomButton>>();

    /**
     * Delegates with no attributes, so the styled flags fall back to their defaults.
     */
    public CategoryCommonPropertyView(Context context) {
        this(context, null);
    }

    public CategoryCommonPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        animationListener = new DisplayAnimationListener();
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(300);

        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        hideAnimation.setDuration(300);
        // The listener is attached to hideAnimation only, so onDisplayStatusEnd runs after HIDE
        // and SWITCH but never after DISPLAY.
        hideAnimation.setAnimationListener(animationListener);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryCommonPropertyView);
        compact = typedArray.getBoolean(0, false);
        showTopLine = typedArray.getBoolean(2, true);
        showBottomLine = typedArray.getBoolean(1, true);
        // Dimensions must be loaded before inflation, because onFinishInflate and button sizing
        // read them.
        initParams();
		
		LayoutInflater.from(context).inflate(R.layout.category_filtercommon, this);
        // The overlay is added after the inflated strip, so it takes the space below the buttons.
        addView(createShadowContainer(context));

        buttonLayout = (LinearLayout) findViewById(R.id.btnLayout);
        buttonScrollView = (HorizontalScrollView) findViewById(R.id.btnScrollView);
        topLine = findViewById(R.id.topLine);
        topLine.setVisibility(showTopLine ? VISIBLE : GONE);
        bottomLine = findViewById(R.id.bottomLine);
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

        // Moves the scroll view to the end of its parent's child order, so it is drawn after its
        // siblings.
        buttonScrollView.bringToFront();
        buttonScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new CommonPropertyScrollListener(this));

    }

    /**
     * Converts the dimension resources into pixel sizes that are used for grid cell padding,
     * button width and strip padding.
     */
    private void initParams() {
        spacing = getResources().getDimensionPixelSize(R.dimen.category_spacing_2px);
        buttonMarginLeft = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
        scrollPaddingTop = getResources().getDimensionPixelSize(R.dimen.category_scroll_padding_top);
        textPaddingLeft = getResources().getDimensionPixelSize(R.dimen.category_text_padding_left);
        textPaddingTop = getResources().getDimensionPixelSize(R.dimen.category_text_padding_top);
        textPaddingBottom = getResources().getDimensionPixelSize(R.dimen.category_text_padding_bottom);
    }

    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public CategoryClickListener getmCategoryClickListener() {
        return categoryClickListener;
    }

    public void setInitiativeGetData(boolean initiativeGetData) {
        this.initiativeGetData = initiativeGetData;
    }

    /**
     * The early return stops the mutual call from recursing. A.setRelationView(B) sets A's partner
     * and calls B.setRelationView(A), which sets B's partner and calls A.setRelationView(B), which
     * returns at once. Once a partner is set, later calls with any other view are ignored.
     */
    public void setRelationView(CategoryCommonPropertyView relationView) {
        if (this.relationView != null) {
            return;
        }
        this.relationView = relationView;
        this.relationView.setRelationView(this);
    }

    // 头部视图的所有筛选条件
    public static final class FilterCondition {
        public String categoryId;
        public String brandId;
        public String promotionId;
        public String promotionName;
        public String priceMin;
        public String priceMax;
        public String commissionRank;
        /**
         * Sum of the numeric filterId values of the switches that are on, never below zero.
         */
        public int switchCount;
        /**
         * Property attributes currently chosen; entries are added and removed one per selection
         * change.
         */
        public ArrayList<CategoryAttr> propertyAttrs = new ArrayList<CategoryAttr>();

        /**
         * Routes the value by its filterKey. Selecting stores the clicked mode's id or name, and
         * deselecting resets that field to null. A null value or an unknown key changes nothing.
         * Except for the price branch, clickedFilterMode is only read when isSelected is true.
         */
        public final void applyFilterValue(boolean isSelected, FilterButtonValue value) {
            if (value == null) {
                return;
            }
            if (TextUtils.equals(value.filterKey, "category_id")) {
                categoryId = isSelected ? value.clickedFilterMode.modeId : null;
            } else if (TextUtils.equals(value.filterKey, "brand_id")) {
                brandId = isSelected ? value.clickedFilterMode.modeId : null;
            } else if (TextUtils.equals(value.filterKey, "promotion_id")) {
                promotionId = isSelected ? value.clickedFilterMode.modeId : null;
                promotionName = isSelected ? value.clickedFilterMode.modeName : null;
            } else if (TextUtils.equals(value.filterKey, "price")) {
                // The price mode name holds "min-max"; for a label like ">200" there is no "-", so
                // only the minimum price is set.
                String[] strPrices = value.clickedFilterMode.modeName.split("-");
                priceMin = isSelected ? strPrices[0].replace(">", "") : null;
                priceMax = isSelected && strPrices.length > 1 ? strPrices[1] : null;
            } else if (TextUtils.equals(value.filterKey, "propertyIds")) {
                if (isSelected) {
                    propertyAttrs.add(value.generateCategoryAttr());
                } else {
                    // Removal depends on the freshly generated CategoryAttr matching the stored
                    // one under equals.
                    propertyAttrs.remove(value.generateCategoryAttr());
                }
            } else if (TextUtils.equals(value.filterKey, "switch")) {
                // filterId must be an integer string, or parseInt throws NumberFormatException.
                int switchValue = Integer.parseInt(value.filterId);
                switchCount = isSelected ? switchCount + switchValue : switchCount - switchValue;
                // Example: with switchCount 3, deselecting a switch whose id is "5" gives -2,
                // which this clamps to 0.
                switchCount = Math.max(0, switchCount);
            } else if (TextUtils.equals(value.filterKey, "commission_rank")) {
                commissionRank = isSelected ? value.clickedFilterMode.modeId : null;
            }
        }

    }

    protected LinearLayout buttonLayout;
    HorizontalScrollView buttonScrollView;
    private View topLine, bottomLine;
    private int spacing,
            buttonMarginLeft,
            scrollPaddingTop,
            textPaddingLeft,
            textPaddingTop,
            textPaddingBottom;
    /**
     * Insertion cursor for updateFilterValues. obtainButton and createButton set it to the
     * position right after the button they just placed, and it is reset to 0 at the start of each
     * update.
     */
    private int childIndex;

    /**
     * Returns the height of the scroll strip, which is 0 before the first layout pass.
     */
    public int getBtnLayoutHeight() {
        return buttonScrollView.getHeight();
    }

    /**
     * Rebuilds the strip from the given values. Selected (delete-mode) buttons are kept, and each
     * value gets a button of its type, reused where possible, in list order. Unselected buttons
     * that no value claims are removed.
     */
    public final void updateFilterValues(ArrayList<FilterButtonValue> filterButtonValues) {
        if (selectedButton != null) {
            // Re-clicking the open button runs the normal toggle path, which closes the grid
            // before children are rearranged.
            selectedButton.performClick();
        }
        // A null list becomes empty, so callers such as notifyFilterChanged can pass null to mean
        // "no values".
        filterButtonValues = mergePresetFilterValues(filterButtonValues == null ? new ArrayList<FilterButtonValue>() : filterButtonValues);
        // Values that are already shown as selected buttons are removed, so they are not added a
        // second time.
        removeSelectedValues(filterButtonValues);
        int count = filterButtonValues.size();
        // Example: for a 1080 px screen and a 20 px margin, the width is (1080 - 100) / 4 = 245,
        // or 225 with more than four values. In compact mode it is (1080 - 100 - 2 * spacing) / 4,
        // which replaces the reduced width.
        buttonWidth = (UiUtils.getScreenWidth() - buttonMarginLeft * 5) / 4;
        if (count > 4) {
            buttonWidth -= buttonMarginLeft;
        }
        if (compact) {   // 此时按钮点击需要加入边距，一排只显示4个
            buttonWidth = (UiUtils.getScreenWidth() - buttonMarginLeft * 5 - spacing * 2) / 4;
        }

        childIndex = 0;
        for (int i = 0; i < filterButtonValues.size(); ++i) {
            // The cursor is passed both as the scan start and as the insert index, so each value
            // is placed after the button placed for the value before it.
            CategoryCustomButton categoryCustomButton = obtainButton(filterButtonValues.get(i), childIndex, childIndex);
            categoryCustomButton.setFilterButtonValue(filterButtonValues.get(i));
            // A preselected mode is applied only when its modeId is non-empty.
            if (filterButtonValues.get(i).clickedFilterMode != null && !TextUtils.isEmpty(filterButtonValues.get(i).clickedFilterMode.modeId)) {
                categoryCustomButton.setClickedFilterMode(filterButtonValues.get(i).clickedFilterMode);
            }
        }
        // 删除未选中的按钮
        if (filterButtonValues.isEmpty() && buttonLayout.getChildCount() > 0) {
            // Unselected buttons are collected first and removed afterwards, because removing
            // inside the index loop would skip children. This block runs only when the incoming
            // list is empty.
            ArrayList<View> arr = new ArrayList<View>();
            for (int i = 0; i < buttonLayout.getChildCount(); i++) {
                View child = buttonLayout.getChildAt(i);
                if (!(child instanceof CategoryCustomButton) || ((CategoryCustomButton) child).isDeleteMode()){
                    continue;
                }
                arr.add(child);
            }
            for (int i = 0; i < arr.size(); i++) {
                buttonLayout.removeView(arr.get(i));
            }
            arr.clear();
        }
        // 将保留的选项添加到cachedButtons
        int flagIndex = -1;
        int selectedCount = 0;
        // Counts the selected buttons and records the position of the first one; the trims below
        // use both. Every child must be a CategoryCustomButton, or the cast throws.
        for (int i = 0; i < buttonLayout.getChildCount(); i++) {
            CategoryCustomButton categoryCustomButton = (CategoryCustomButton) buttonLayout.getChildAt(i);
            if (categoryCustomButton.isDeleteMode()) {
                if (flagIndex == -1) {
                    flagIndex = i;
                }
                selectedCount += 1;
            } else {
                if (filterButtonValues.isEmpty()) {
                    ArrayList<CategoryCustomButton> caches = cachedButtons.get(categoryCustomButton.getButtonType());
                    //通过遍历还剩多少个button以及类型
                    if(caches == null) {
                        caches = new ArrayList<CategoryCustomButton>();
                    }
                    if(!caches.contains(categoryCustomButton)) {
                        caches.add(categoryCustomButton);
                    }
                }
            }
        }
        // Removes unclaimed buttons between the placed values and the first selected button.
        // Example: with 2 values and the first selected button at index 4, indices 2 and 3 are
        // removed.
        if (filterButtonValues.size() < flagIndex) {
            buttonLayout.removeViews(filterButtonValues.size(), flagIndex - filterButtonValues.size());
        }
        // Buttons that obtainButton parked in the caches but no value reused are detached here;
        // the cache lists themselves are kept.
        removeCachedButtons();
        // Removes trailing children past the values plus the selected buttons. Example: with 3
        // values, 1 selected and 6 children, the two views from index 4 on are removed.
        if (filterButtonValues.size() < buttonLayout.getChildCount() - selectedCount) {
            buttonLayout.removeViews(filterButtonValues.size() + selectedCount, buttonLayout.getChildCount() - selectedCount - filterButtonValues.size());
        }
        setVisibility(buttonLayout.getChildCount() == 0 ? GONE : VISIBLE);
        if (initiativeGetData) {
            // Requires a partner, because notifyFilterChanged calls it without a null check.
            notifyFilterChanged();
        }
    }

    /**
     * Returns a button of the value's type and places it at or after index. A cached button of
     * that type is reinserted at index first. Otherwise the scan walks children from i: a missing
     * child means a new button is created at index, a child of another type is parked in its
     * type's cache when unselected or skipped when selected, a matching unselected child is reused
     * in place, and a matching selected child is skipped. Example: for children [A NORMAL
     * selected, B SWITCH] and a NORMAL value, A is skipped, B is parked, and a new button lands at
     * index 1, giving [A, new, B].
     */
    private CategoryCustomButton obtainButton(FilterButtonValue filterButtonValue, int i, int index) {
        FilterType type = filterButtonValue.filterType;
        ArrayList<CategoryCustomButton> caches = cachedButtons.get(type);
        if (caches == null) {
            caches = new ArrayList<CategoryCustomButton>();
            cachedButtons.put(type, caches);
        }

        if (caches.size() > 0) {
            CategoryCustomButton cachedButton = caches.remove(0);
            // Detaches the cached button, because a view can be added to the layout only once.
            buttonLayout.removeView((View) cachedButton);
            if (((View) cachedButton).getParent() == null) {
                //说明被删除后的button从并没有被添加到父View中，直接addView即可
                if (buttonLayout.getChildCount() > index) {
                    childIndex = index + 1;
                    buttonLayout.addView((View) cachedButton, index);
                } else {
                    buttonLayout.addView((View) cachedButton);
                    childIndex = buttonLayout.getChildCount();
                }
                return cachedButton;
            }
            // If the button still has another parent after removal from this layout, a fresh
            // button is appended to the end instead.
            return createButton(type, buttonLayout.getChildCount());
        }//有cachedButtons的情况，根据类型从分类中获取button添加添加到父View中

        CategoryCustomButton childAt = (CategoryCustomButton) buttonLayout.getChildAt(i);
        // 没有类型一致的View直接添加
        if (childAt == null) {
            return createButton(type, index);
        } else if (childAt.getButtonType() != type) {//类型不一致时，未选中的childAt缓存起来，已选中的则添加位置加一
            ArrayList<CategoryCustomButton> cachedOfType = cachedButtons.get(childAt.getButtonType());
            if (cachedOfType == null) {
                cachedOfType = new ArrayList<CategoryCustomButton>();
                cachedButtons.put(childAt.getButtonType(), cachedOfType);
            }

            if (!childAt.isDeleteMode()) {
                cachedOfType.add(childAt);
            } else {
                // A selected child of another type stays where it is, so the insert position moves
                // past it.
                index += 1;
            }
            // Recursion depth is bounded by the number of children, because i grows by one per
            // call until getChildAt returns null.
            return obtainButton(filterButtonValue, i + 1, index);
        } else {//childAt类型一致
            if (!childAt.isDeleteMode()) {
                childIndex = i + 1;
                return childAt;
            } else {
                return obtainButton(filterButtonValue, i + 1, index + 1);
            }
        }
    }

    /**
     * Detaches every button still held in any type's cache; buttons already reused were removed
     * from their cache by obtainButton.
     */
    private void removeCachedButtons() {
        Set<FilterType> filterTypes = cachedButtons.keySet();
        for (FilterType type : filterTypes) {
            for (CategoryCustomButton categoryCustomButton : cachedButtons.get(type)) {
                buttonLayout.removeView((View) categoryCustomButton);
            }
        }
    }

    // 触发筛选条件变化
    private void notifyFilterChanged() {
        // Sends this view's buttons to the partner in layout order, including selected ones; the
        // partner's removeSelectedValues drops the ones it already shows as selected.
        int childCount = buttonLayout.getChildCount();
        // 全部删除
        if (childCount == 0) {
            // An empty strip sends null, which the partner turns into an empty list, so it removes
            // all of its unselected buttons.
            relationView.updateFilterValues((ArrayList<FilterButtonValue>) null);
            return;
        }
        ArrayList<FilterButtonValue> list = new ArrayList<FilterButtonValue>();
        for (int i = 0; i < childCount; i++) {
            list.add(((CategoryCustomButton) buttonLayout.getChildAt(i)).getFilterButtonValue());
        }
        relationView.updateFilterValues(list);
    }

    /**
     * Stores the list reference itself; mergePresetFilterValues later clears that same list.
     */
    public final void setPresetFilterValues(ArrayList<FilterButtonValue> filterButtonValues) {
        this.presetFilterValues = filterButtonValues;
    }

    /**
     * For each incoming value that shares a filterId with a preset, the mode whose modeId equals
     * the preset's first mode's modeId becomes clickedFilterMode. Such values are moved to the
     * front of the result, and a value whose clickedFilterMode is still null is dropped. Values
     * with no matching preset keep their relative order. Because each match is inserted at
     * position 0, matches X then Y come out as [Y, X, ...]. Each matching preset must have at
     * least one mode.
     */
    private ArrayList<FilterButtonValue> mergePresetFilterValues(ArrayList<FilterButtonValue> filterButtonValues) {
        if (this.presetFilterValues == null || this.presetFilterValues.isEmpty()) {
            return filterButtonValues;
        }
        if (filterButtonValues == null) {
            ArrayList<FilterButtonValue> arr = new ArrayList<FilterButtonValue>();
            arr.addAll(this.presetFilterValues);
            return arr;
        }
        ArrayList<FilterButtonValue> newFilterValues = new ArrayList<FilterButtonValue>();
        for (FilterButtonValue filterButtonValue : filterButtonValues) {
            boolean found = false;
            for (FilterButtonValue preButtonValue : this.presetFilterValues) {
                if (!preButtonValue.filterId.equals(filterButtonValue.filterId)) {
                    continue;
                }
                found = true;
                for (FilterMode filterMode : filterButtonValue.filterModes) {
                    if (filterMode.modeId.equals(preButtonValue.filterModes.get(0).modeId)) {
                        filterButtonValue.clickedFilterMode = filterMode;
                    }
                }
                if (filterButtonValue.clickedFilterMode != null) {
                    newFilterValues.add(0, filterButtonValue);
                }
                break;
            }
            if (!found) {
                newFilterValues.add(filterButtonValue);
            }
        }
        // Clearing makes the presets apply to a single update only.
        this.presetFilterValues.clear();
        return newFilterValues;
    }

    /**
     * Walks the list backwards, so removing an entry does not shift entries not yet visited. Every
     * child must be a CategoryCustomButton, or the cast throws.
     */
    private void removeSelectedValues(ArrayList<FilterButtonValue> arr) {
        int n = buttonLayout.getChildCount();
        for (int i = arr.size() - 1; i >= 0; i--) {
            for (int j = 0; j < n; j++) {
                CategoryCustomButton btn = (CategoryCustomButton) buttonLayout.getChildAt(j);
                if (!btn.isDeleteMode()) {
                    continue;
                }
                if (btn.isSameFilter(arr.get(i).filterId)) {
                    arr.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Builds the overlay that fills the space below the strip and starts hidden. Its clicks reach
     * the FrameLayout branch of onClick, which closes the open grid. The white two-column grid
     * sits at the top of the overlay and stays hidden until DISPLAY.
     */
    protected View createShadowContainer(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
       
        shadowLayout = new FrameLayout(context);
        shadowLayout.setVisibility(GONE);
        shadowLayout.setLayoutParams(layoutParams);
        shadowLayout.setBackgroundColor(0x60000000);
        shadowLayout.setOnClickListener(this);

       
        gridView = new GridView(context);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setNumColumns(2);
        gridView.setVisibility(View.GONE);
        adapter = new FilterModeAdapter();
        gridView.setAdapter(adapter);
        
        FrameLayout.LayoutParams gridParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        shadowLayout.addView(gridView, gridParams);

        return shadowLayout;
    }

    /**
     * SWITCH values get a CategorySwitchButton; every other type gets a CategoryButton that
     * carries its type. The button is inserted at index when the layout already has more children
     * than that, or else appended. Either way the cursor is left just after it.
     */
    private CategoryCustomButton createButton(FilterType filterType, int index) {
        View button = null;
        if (FilterType.SWITCH == filterType) {
            button = new CategorySwitchButton(getContext(), buttonWidth);
        } else {
            button = new CategoryButton(getContext(), buttonWidth, filterType);
        }

        button.setOnClickListener(this);
        if (buttonLayout.getChildCount() > index) {
            childIndex = index + 1;
            buttonLayout.addView(button, index);
        } else {
            buttonLayout.addView(button);
            childIndex = buttonLayout.getChildCount();
        }
        return (CategoryCustomButton) button;
    }

    /**
     * Android calls this only when the view is inflated from XML, so an instance built in code
     * never gets this strip padding.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!compact) {
            buttonLayout.setPadding(0, scrollPaddingTop, buttonMarginLeft, 0);
        }
    }

    /**
     * Caps the grid at five rows of the measured cell height and otherwise wraps its content.
     * Example: 12 modes give 12 / 2 = 6, which is more than 5, so the height is 5 *
     * gridItemHeight; 10 modes give 5 and wrap.
     */
    protected void setGridViewData(ArrayList<FilterMode> filterModes) {
        int count = filterModes.size();
        if (gridItemHeight == 0) {
            gridItemHeight = UiUtils.measureHeight(new FilterModeViewHolder().textView);
        }
        int gridRealHeight = AbsListView.LayoutParams.WRAP_CONTENT;
        if (count / 2 > 5) {
            gridRealHeight = gridItemHeight * 5;
        }

        ViewGroup.LayoutParams gridParam = gridView.getLayoutParams();
        // Layout params are reassigned only when the height actually changes, which avoids a
        // needless relayout.
        if (gridParam.height != gridRealHeight) {
            gridParam.height = gridRealHeight;
            gridView.setLayoutParams(gridParam);
            gridView.invalidate();
        }
        adapter.setModes(filterModes);
    }

    /**
     * 动画展示视图的时候，Visibility的一个特殊处理
     */
    public enum DisplayStatus {
        DISPLAY
        , HIDE
        , SWITCH
    }

    /**
     * DISPLAY shows the overlay and slides the grid in. HIDE and SWITCH both play the hide slide
     * and record the status, which onDisplayStatusEnd reads when the slide finishes.
     */
    public void changeDisplayStatus(DisplayStatus status) {
        switch (status) {
            case DISPLAY:
                shadowLayout.setVisibility(VISIBLE);
                gridView.startAnimation(showAnimation);
                gridView.setVisibility(View.VISIBLE);
                break;
            case HIDE:
                animationListener.setPendingStatus(status);
                gridView.startAnimation(hideAnimation);
                // The Handler binds to the calling thread's looper, so this must be called on a
                // thread that has one, such as the UI thread.
                new Handler().postDelayed(new HideViewRunnable(this), 8);
                gridView.setVisibility(View.GONE);
                break;
            case SWITCH:
                animationListener.setPendingStatus(status);
                // The grid stays visible, so onDisplayStatusEnd can load the new modes and slide
                // it back in.
                gridView.startAnimation(hideAnimation);
                break;
            default:
                break;
        }
    }

    /**
     * GONE with buttons present removes the unselected buttons but leaves the view's own
     * visibility unchanged. Any other visibility, or GONE on an empty strip, is applied to the
     * view itself.
     */
    public void setVisibleBaseChild(int visibility) {
        int childCount = buttonLayout.getChildCount();
        if (childCount > 0 && visibility == View.GONE) {
            for (int i = childCount - 1; i >= 0; i--) {
                View view = buttonLayout.getChildAt(i);
                if(!(view instanceof CategoryCustomButton)){
                   continue;
                }
                if(!((CategoryCustomButton)view).isDeleteMode()) {
                    buttonLayout.removeView(view);
                }
            }
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * Counts any child, selected or not.
     */
    public final boolean hasButtons() {
        return buttonLayout.getChildCount() > 0;
    }

    /**
     * True when any button is in delete mode, which is how a selected filter is shown in this
     * strip.
     */
    public final boolean hasSelectedButton() {
        boolean hasDeleteButton = false;
        int n = buttonLayout.getChildCount();
        for (int i = 0; i < n; i++) {
            CategoryCustomButton btn = (CategoryCustomButton) buttonLayout.getChildAt(i);
            if (btn.isDeleteMode()) {
                hasDeleteButton = true;
                break;
            }
        }
        return hasDeleteButton;
    }

    /**
     * Closes the grid, then removes every button, including selected ones; filterCondition is left
     * unchanged.
     */
    public final void clearSelection() {
        if (selectedButton != null) {
            selectedButton.performClick();
        }
        buttonLayout.removeAllViews();
    }

    // 视图显示动画监听
    public final class DisplayAnimationListener implements Animation.AnimationListener {
        /**
         * Last status set by HIDE or SWITCH; DISPLAY never changes it.
         */
        private DisplayStatus pendingStatus;

        public final void setPendingStatus(DisplayStatus status) {
            this.pendingStatus = status;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            onDisplayStatusEnd(pendingStatus);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }
    }

    // gridView子View的点击事件
    public final class FilterModeViewHolder implements OnClickListener {
        /**
         * Mode bound to this cell; setFilterMode rebinds it whenever the adapter recycles the
         * cell.
         */
        private CategoryDto.FilterMode selectedMode;
        public TextView textView;

        /**
         * Builds a grid cell that is its own click target. setGridViewData also creates one only
         * to measure the cell height.
         */
        public FilterModeViewHolder() {
            textView = new TextView(getContext());
            textView.setPadding(textPaddingLeft, textPaddingTop, 0, textPaddingBottom);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textView.setTextColor(0xff666666);
            textView.setOnClickListener(this);
            AbsListView.LayoutParams layoutAbsParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutAbsParams);
        }

        public final void setFilterMode(FilterMode filterMode) {
            this.selectedMode = filterMode;
            textView.setText(filterMode.modeName);
        }

        @Override
        public final void onClick(View v) {
            if (selectedButton == null) {
                return;
            }
            moveButtonBeforeUnselected(selectedButton);
            selectedButton.setClickedFilterMode(selectedMode);
            if (relationView != null) {
                // Requires the partner's matching child to be a CategoryButton, or the cast
                // throws.
                CategoryButton sbtn = (CategoryButton) relationView.findChildView(selectedButton);
                if (sbtn != null) {
                    sbtn.setClickedFilterMode(selectedMode);
                    relationView.moveButtonBeforeUnselected(sbtn);
                }
            }
            if (categoryClickListener != null) {
                filterCondition.applyFilterValue(true, selectedButton.filterButtonValue);
                categoryClickListener.onFilterChanged(true, selectedButton.filterButtonValue);
                categoryClickListener.onFilterApplied();
            }
            // 用户点击类别筛选埋点
            String filterId = selectedButton.filterButtonValue.filterId;
            // These three filter ids are reported as null; every other id is passed as given.
            EventTracker.onEventSearchFilterClick(("-200" == filterId || "-100" == filterId || "-300" == filterId) ? null : filterId,
                selectedButton.filterButtonValue.filterTitleName, selectedMode.modeId, selectedMode.modeName);
            // Cleared before HIDE, so the next button click opens a fresh grid instead of
            // toggling.
            selectedButton = null;
            changeDisplayStatus(DisplayStatus.HIDE);
        }
    }

    public final class FilterModeAdapter extends BaseAdapter {
        private List<FilterMode> modes = new ArrayList<FilterMode>();

        @Override
        public final int getCount() {
            return modes.size();
        }

        @Override
        public final Object getItem(int position) {
            return getMode(position);
        }

        private FilterMode getMode(int position) {
            return modes.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through the holder stored in its tag, so one TextView per visible
         * cell is created and rebound.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                FilterModeViewHolder viewHolder = new FilterModeViewHolder();
                view = viewHolder.textView;
                view.setTag(viewHolder);
            }
            FilterModeViewHolder viewHolder = (FilterModeViewHolder) view.getTag();
            viewHolder.setFilterMode(getMode(position));
            return viewHolder.textView;

        }

        /**
         * Copies the element references into its own list, so later changes to the caller's list
         * don't show until the next setModes call.
         */
        public final void setModes(List<FilterMode> modes) {
            this.modes.clear();
            this.modes.addAll(modes);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (categoryCallBack != null) {
            categoryCallBack.onCategoryChanged();
        }
        // In a paired, non-initiative view, a CategoryButton click posts a ClickViewRunnable with
        // the partner's matching child after 50 ms and returns without any local handling.
        if (relationView != null && !initiativeGetData) {   // 非初始化实例调用
            if (v instanceof CategoryButton) {
                View view = relationView.findChildView(v);
                if (v != null) {
                    postDelayed(new ClickViewRunnable(this,view), 50);
                    return;
                }
            }
        }

        if (v instanceof CategoryButton) {
            CategoryButton cbtn = (CategoryButton) v;
            // A delete-mode button is a selected filter, so clicking it deselects. The condition
            // and listener are told, any open grid is closed, and the button is removed here and
            // from the partner.
            if (cbtn.isDeleteMode()) {    // 判断是否是删除按钮
                if (categoryClickListener != null) {
                    filterCondition.applyFilterValue(false, cbtn.filterButtonValue);
                    categoryClickListener.onFilterChanged(false, cbtn.filterButtonValue);
                    categoryClickListener.onFilterApplied();
                }
                if (selectedButton != null) {
                    selectedButton.performClick();
                }
                buttonLayout.removeView(v);
                if (relationView != null) {
                    CategoryButton btn = (CategoryButton) relationView.findChildView(v);
                    relationView.buttonLayout.removeView(btn);
                }
                return;
            }
            LayoutParams layoutParams = (LayoutParams) cbtn.getLayoutParams();
            if (buttonHeight == 0) {
                buttonHeight = layoutParams.height;
            }
            if (selectedButton != null) {
                selectedButton.setStatus(CategoryButton.ButtonStatus.NORMAL);
            }
            // A different button while a grid is open gives SWITCH: the grid slides out, then
            // reloads from filterModes and slides back in. With no grid open, the data is loaded
            // and DISPLAY runs; re-clicking the open button gives HIDE.
            if (selectedButton != cbtn) {
                cbtn.setStatus(CategoryButton.ButtonStatus.CLICKED);

                filterModes = cbtn.getFilterModes();
                if (selectedButton == null) {
                    setGridViewData(filterModes);
                    changeDisplayStatus(DisplayStatus.DISPLAY);
                } else {
                    changeDisplayStatus(DisplayStatus.SWITCH);
                }
                selectedButton = cbtn;
            } else {
                selectedButton = null;
                changeDisplayStatus(DisplayStatus.HIDE);
            }

            buttonLayout.requestLayout();
        } else if (v instanceof CategorySwitchButton) {
            CategorySwitchButton cbtn = (CategorySwitchButton) v;
            if (cbtn.isDeleteMode()) {
                cbtn.setButtonStatus(CategoryButton.ButtonStatus.NORMAL, cbtn.getWidth());
            } else {
                cbtn.setButtonStatus(CategoryButton.ButtonStatus.DELETE, cbtn.getWidth());
            }

            if (categoryClickListener != null) {
                filterCondition.applyFilterValue(cbtn.isDeleteMode(), cbtn.filterButtonValue);
                categoryClickListener.onFilterChanged(cbtn.isDeleteMode(), cbtn.filterButtonValue);
                categoryClickListener.onFilterApplied();
            }

            if (relationView != null) {
                CategorySwitchButton btn = (CategorySwitchButton) relationView.findChildView(v);
                if (btn != null) {
                    CategoryCallBack categoryCallBack = relationView.categoryCallBack;
                    if (categoryCallBack != null) {
                        categoryCallBack.onCategoryChanged();
                    }
                    // The partner's matching switch is toggled 50 ms later, after its
                    // CategoryCallBack fires.
                    postDelayed(new ToggleSwitchButtonRunnable(this, btn), 50);
                }
            }
        } else if (v instanceof FrameLayout) {
            // A tap on the overlay closes the open grid by re-clicking its button.
            if (selectedButton != null) {
                selectedButton.performClick();
            }
        }
    }

    /**
     * Returns the first child equal to the given view, or null; callers use it on the partner to
     * find the counterpart.
     */
    private View findChildView(View view) {
        View result = null;
        int childCount = buttonLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = buttonLayout.getChildAt(i);
            if (child != null && child.equals(view)) {
                result = child;
                break;
            }
        }
        return result;
    }

    public final void deselectCurrentButton() {
        if (selectedButton != null) {
            selectedButton.performClick();
        }
    }

    public void setCategoryCallBack(CategoryCallBack categoryCallBack) {
        this.categoryCallBack = categoryCallBack;
    }

    public FrameLayout getShadowLayout() {
        return shadowLayout;
    }

    /**
     * SWITCH loads the stored filterModes and slides the grid back in; HIDE hides the overlay once
     * the grid has slid away.
     */
    protected void onDisplayStatusEnd(DisplayStatus pendingStatus) {
        if (pendingStatus == DisplayStatus.SWITCH) {
            setGridViewData(filterModes);
            gridView.startAnimation(showAnimation);
        }
        if (pendingStatus == DisplayStatus.HIDE) {
            shadowLayout.setVisibility(GONE);
        }
    }

    /**
     * @param btn 移动按钮到第一个未选按钮之前
     */
    public final void moveButtonBeforeUnselected(CategoryButton btn) {
        int insertIndex = -1;
        int removeIndex = 0;
        int count = buttonLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            CategoryCustomButton button = (CategoryCustomButton) buttonLayout.getChildAt(i);
            if (button.getButtonType() != FilterType.NORMAL) {
                continue;
            }
            if (button.equals(btn)) {
                removeIndex = i;
                break;
            } else if (!button.isDeleteMode() && insertIndex == -1) {
                insertIndex = i;
            }
        }

        if (insertIndex < removeIndex && insertIndex != -1) {
            buttonLayout.removeView(btn);
            buttonLayout.addView(btn, insertIndex);
            buttonScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Jumps straight to the position with no animation, unlike the smooth scroll in
     * moveButtonBeforeUnselected.
     */
    public final void scrollButtonsTo(int x, int y) {
        buttonScrollView.scrollTo(x, y);
    }

    /**
     * Returns the live object, so a caller sees later changes without calling this again.
     */
    public FilterCondition getFilterCondition() {
        return filterCondition;
    }


    /**
     * In every shown path, onFilterChanged runs right after filterCondition is updated, and
     * onFilterApplied follows it.
     */
    public interface CategoryClickListener {
        public void onFilterChanged(boolean isSelected, CategoryDto.FilterButtonValue value);

        public void onFilterApplied();
    }

    /**
     * Called at the start of every onClick in this view, and on the partner's callback when one of
     * its switches is toggled from here.
     */
    public interface CategoryCallBack {
        public void onCategoryChanged();
    }
}
