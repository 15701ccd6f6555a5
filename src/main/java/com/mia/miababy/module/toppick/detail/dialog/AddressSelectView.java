/*
 * A three-level province, city and area picker: a TabLayout whose three tabs stand for the levels,
 * and a ListView listing the entries of the level whose tab is selected. setAddress takes the
 * starting address, adds the three tabs and opens the first level that has no name yet. loadData
 * fills the shared items list from the AddressCache DAOs and selects that level's tab, and the
 * adapter reads items, the selected tab and addressInfo to mark the current entry. Item clicks and
 * tab changes go to ProvinceItemClickListener and AddressTabListener, which are given this view.
 * setAddress must run before loadData or resetTabsFrom, because only it adds the tabs they look up
 * by index.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.provincedb.AddressCache;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.model.ProvinceInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AddressSelectView extends LinearLayout {

    /**
     * Tab indexes, also used by getView and loadData to pick which id in addressInfo marks the
     * chosen entry.
     */
    private final int TAB_PROVINCE = 0;
    private final int TAB_CITY = 1;
    private final int TAB_AREA = 2;

    TabLayout tabLayout;
    private ListView listView;
    private AddressAdapter adapter;
    /**
     * Package-private, so other classes in this package, such as the listeners given this view,
     * can reach it.
     */
    MYProductAddressInfo addressInfo;

    /**
     * Entries of the level currently shown; loadData clears and refills this same list, and the
     * adapter reads it directly.
     */
    ArrayList<ProvinceInfo> items;
    private ThemeStyle theme;

    OnAddressSelectFinishListener finishListener;
    private AddressCache addressRepository;

    public AddressSelectView(Context context) {
        super(context);
        items = new ArrayList<>();
        this.initViews();
    }

    public AddressSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        this.initViews();
    }

    public AddressSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        this.initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.product_detail_address_select, this);

        tabLayout = (TabLayout)this.findViewById(R.id.tab);
        listView = (ListView)this.findViewById(R.id.list);


        addressRepository = AddressCache.getInstance(AppInitializer.getApplication());

        this.adapter = new AddressAdapter();
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new ProvinceItemClickListener(this));
        this.tabLayout.addOnTabSelectedListener(new AddressTabListener(this));
    }

    public final void setAddress(MYProductAddressInfo info) {
        // A null address starts from an empty MYProductAddressInfo; otherwise the result of
        // info.copy() is used rather than info itself.
        this.addressInfo = (info == null) ? new MYProductAddressInfo() : info.copy();

        // Only a null address selects the province tab as it is added; the other branches select
        // their tab later through loadData.
        boolean showingProvince = (info == null);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.product_detail_address_select_tip), showingProvince);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.product_detail_address_select_tip), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.product_detail_address_select_tip), false);

        // Walks down the levels and stops at the first one with an empty name: earlier tabs show
        // their names, that tab shows its text and later tabs are hidden, then its list is loaded.
        // Example: prov and city set, area empty, so tabs 0 and 1 show names and the area list is
        // loaded. When all three names are set, no list is loaded here.
        if (!TextUtils.isEmpty(addressInfo.prov)) {
            tabLayout.getTabAt(TAB_PROVINCE).setText(addressInfo.prov);

            if (!TextUtils.isEmpty(addressInfo.city)) {
                tabLayout.getTabAt(TAB_CITY).setText(addressInfo.city);

                if (!TextUtils.isEmpty(addressInfo.area)) {
                    tabLayout.getTabAt(TAB_AREA).setText(addressInfo.area);
                } else {
                    this.resetTabsFrom(TAB_AREA);
                    this.loadData(TAB_AREA, addressInfo.area_id + "");
                }
            } else {
                this.resetTabsFrom(TAB_CITY);
                this.loadData(TAB_CITY, addressInfo.city_id + "");
            }
        } else {
            this.resetTabsFrom(TAB_PROVINCE);
            this.loadData(TAB_PROVINCE, addressInfo.prov_id + "");
        }

    }

    /**
     * Fetches the tab's own View by reading the TabLayout.Tab field mView through reflection, so
     * resetTabsFrom can hide or show whole tabs.
     */
    private View getTabView(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        Class<?> mTabClass = TabLayout.Tab.class;

        Field mView = null;
        View view = null;

        try {
            mView = mTabClass.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        mView.setAccessible(true);
        try {
            view = (View) mView.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Shows the tab at position and hides each later tab up to the third; earlier tabs are left
     * untouched. The tab at position shows the name stored in addressInfo for that level, or the
     * tip text when it is empty. Later tabs are reset to the tip text and set GONE. Example:
     * resetTabsFrom(1) shows tab 1 with the city name or the tip, and hides tab 2.
     */
    final void resetTabsFrom(int position) {
        for (int i = position; i < 3; i++) {
            View view = getTabView(i);

            if (i > position) {
                tabLayout.getTabAt(i).setText(R.string.product_detail_address_select_tip);
                view.setVisibility(GONE);
            } else {
                switch (position) {
                    case TAB_PROVINCE:
                        String text = TextUtils.isEmpty(addressInfo.prov) ? ResourceStrings.getString(R.string.product_detail_address_select_tip) : addressInfo.prov;
                        tabLayout.getTabAt(position).setText(text);
                        break;
                    case TAB_CITY:
                        String cityText = TextUtils.isEmpty(addressInfo.city) ? ResourceStrings.getString(R.string.product_detail_address_select_tip) : addressInfo.city;
                        tabLayout.getTabAt(position).setText(cityText);
                        break;
                    case TAB_AREA:
                        String areaText = TextUtils.isEmpty(addressInfo.area) ? ResourceStrings.getString(R.string.product_detail_address_select_tip) : addressInfo.area;
                        tabLayout.getTabAt(position).setText(areaText);
                        break;
                    default:
                        break;
                }
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Lists items for the current level; getItem and getItemId both return the position itself
     * rather than the ProvinceInfo.
     */
    final class AddressAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row the list hands back when there is one; every row this adapter creates
            // is an AddressSelectItemView, so the cast holds.
            AddressSelectItemView view = (AddressSelectItemView)convertView;
            if (view == null) {
                view = new AddressSelectItemView(getContext());
            }

            ProvinceInfo info = items.get(position);

            // The selected tab decides which stored id marks this row: province id on tab 0, city
            // id on tab 1, area id on tab 2. With no tab selected (-1), no row is marked.
            int currentTab = tabLayout.getSelectedTabPosition();
            boolean selected = false;
            if (currentTab == TAB_PROVINCE) {
                selected = (info.id == addressInfo.prov_id);
            } else if (currentTab == TAB_CITY) {
                selected = (info.id == addressInfo.city_id);
            } else if (currentTab == TAB_AREA) {
                selected = (info.id == addressInfo.area_id);
            }

            view.bind(info, selected, theme);
            return view;
        }
    }

    /**
     * Linear search for the position whose id equals selectedId. Returns 0 when nothing matches or
     * the list is empty, so the list then scrolls to its top.
     */
    private static int indexOfId(int selectedId, ArrayList<ProvinceInfo> list) {
        for (int index = 0; index < list.size(); index++) {
            ProvinceInfo info = list.get(index);
            if (selectedId == info.id) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Replaces items with the entries for one level: all provinces for tab 0, where parentId is
     * not used, or the children of parentId for the city and area tabs. It then refreshes the
     * list, selects that level's tab and scrolls to the entry already chosen in addressInfo.
     */
    void loadData(int tabIndex, String parentId) {
        items.clear();

        int selectedIndex = -1;
        switch (tabIndex) {
            case TAB_PROVINCE:
                items.addAll(addressRepository.provinceDao.findAll());
                // Holds the stored id for this level; indexOfId converts it into a list position
                // below.
                selectedIndex = addressInfo.prov_id;
                break;

            case TAB_CITY:
                items.addAll(addressRepository.cityDao.findByProvinceId(parentId));
                selectedIndex = addressInfo.city_id;
                break;

            case TAB_AREA:
                items.addAll(addressRepository.cityAreaDao.listCityAreas(parentId));
                selectedIndex = addressInfo.area_id;
                break;
        }
        this.adapter.notifyDataSetChanged();

        // The tab is selected after items is refilled, so getView, which reads the selected tab,
        // matches rows against this level's id.
        tabLayout.getTabAt(tabIndex).select();
        int selectedPosition = indexOfId(selectedIndex, items);
        listView.setSelection(selectedPosition);
    }

    public void setOnAddressSelectFinish(OnAddressSelectFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * Receives the picked address; stored in finishListener, which this class never calls itself.
     */
    public static interface OnAddressSelectFinishListener {
        void onAddressSelected(MYProductAddressInfo info);
    }

    /**
     * theme must be non-null here. The title color drives the indicator and the selected tab text,
     * while unselected tabs stay dark grey. The stored theme is later passed to each row in
     * getView, where null is tolerated.
     */
    public void setTheme(ThemeStyle theme) {
        this.theme = theme;
        this.tabLayout.setSelectedTabIndicatorColor(theme.titleColor);
        this.tabLayout.setTabTextColors(0xff333333, theme.titleColor);
    }
}
