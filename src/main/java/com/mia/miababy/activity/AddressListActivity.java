/*
 * Shows the user's saved addresses and works in two modes chosen from the "ADDRESS" intent extra:
 * with no extra it manages addresses (tap edits, long press deletes), and with one it picks an
 * address and hands it back as the result. onCreate sets the mode, wires the list, its header and
 * the empty layout, then calls loadAddressList, whose callback and the static helpers below update
 * the views and counters. selectedAddress, editMode, selectMode and addressList are shared by the
 * click handlers, the header button and onActivityResult, and the editor's result always triggers
 * a reload.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mia.miababy.R;
import com.mia.miababy.adapter.AddressAdapter;
import com.mia.miababy.api.MYApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYAddressList;
import com.mia.miababy.uiwidget.DeletePopupWindow;
import com.mia.miababy.uiwidget.DeletePopupWindow.OnDeleteClickListener;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 *
 */
@SuppressLint("InflateParams")
public class AddressListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,OnDeleteClickListener {

    /**
     * Shown inside the empty layout; tapping it calls loadAddressList again.
     */
    private Button refreshButton;

    TextView emptyText;

    ListView listView;

    LinearLayout emptyLayout;

	TextView countText;

	/**
	 * headerView sits above the list rows and holds countText; addAddressView is hidden while a
	 * load is running.
	 */
	View headerView,addAddressView;

    AddressAdapter adapter;

	MYAddressList addressList;

	/**
	 * In pick mode, the address passed in and marked in the adapter; in manage mode, a blank
	 * MYAddress so the adapter and id lookups still get an object.
	 */
	MYAddress selectedAddress;

    /**
     * 是否在编辑模式中
     */
    boolean editMode;

    /**
     * 选择模式
     * 0 正常模式
     * 1 下单模式
     */
    int selectMode;

	/**
	 * Number of addresses that can still be added, set by updateAddressCount; openAddressEditor
	 * refuses when it is zero or below.
	 */
	int totalCount;

    int selectedCount;

    /**
     * Set when a tap only closed a swiped-open row, so onItemClick swallows that tap instead of
     * acting on the row.
     */
    private boolean hasOpenSwipe;

    private DeletePopupWindow deletePopup;

    /**
     * Starts as the address from the intent; returnSelectedAddress replaces it with the matching
     * entry from the loaded list.
     */
    MYAddress currentAddress = null;

    /**
     * Shows the progress dialog and hides the add-address view before the request, so the user
     * can't add while the list is loading; AddressLoadCallback takes over when the request ends.
     */
    final void loadAddressList() {
        this.showLoading();
        this.addAddressView.setVisibility(View.GONE);
        MYApi.getAddressList(new AddressLoadCallback(this));
    }

    /**
     * Computes the remaining slots as maxCount minus addressCount: with a maximum of 20 and 3
     * saved addresses, totalCount becomes 17 and countText shows it through the formatted string
     * resource.
     */
    static void updateAddressCount(AddressListActivity activity, int addressCount, Integer maxCount) {
        activity.selectedCount = maxCount;
        activity.totalCount = activity.selectedCount - addressCount;
        activity.countText.setText(activity.getString(2131099741, Integer.valueOf(activity.totalCount)));
    }

    /**
     * Flips editMode and keeps the header text and the adapter mode in step: leaving edit mode
     * puts the adapter in mode 1, and entering it puts the adapter in mode 0.
     */
    static void toggleEditMode(AddressListActivity activity, TextView view) {
        if (activity.editMode) {
            view.setText(R.string.edit);
            activity.editMode = false;
            activity.adapter.setMode(1, activity.selectedAddress);
        } else {
            view.setText(2131100148);
            activity.adapter.setMode(0, activity.selectedAddress);
            activity.editMode = true;
        }
    }

    /**
     * Hides the empty views, shows the header and list, and hands the rows to the adapter together
     * with the current selectMode and selectedAddress so the adapter can mark the selection.
     */
    static void showAddressList(AddressListActivity activity, ArrayList list) {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.headerView.setVisibility(View.VISIBLE);
        activity.emptyText.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        activity.adapter.setData(list, activity.selectMode, activity.selectedAddress);
    }

	/**
	 * Needs addressList to be loaded, because the editor is told whether the list is empty (the
	 * first address) and whether the page is in pick mode.
	 */
	private void openAddressEditor() {
		if (this.totalCount <= 0) {
			ToastUtil.show(R.string.address_add_maxium);
			return;
		}

		ActivityNavigator.startEditAddressActivity(this, null, this.selectMode == 1, this.addressList.address_list.size() == 0);
	}

    /**
     * Looks up the entry in the loaded list whose id matches selectedAddress, so the caller gets
     * the current data for that address; if nothing matches, the address from the intent is
     * returned unchanged.
     */
    final void returnSelectedAddress() {
        if(this.addressList != null && this.addressList.address_list != null) {
            for(MYAddress address : this.addressList.address_list) {
                if(address.id.equals(this.selectedAddress.id)) {
                    currentAddress = address;
                    break;
                }
            }
        }

        Intent data = getIntent();
		data.putExtra("ADDRESS", currentAddress);
        ActivityNavigator.finishWithResult(this, data);
    }

    /**
     * Closes every swipe row the adapter reports as open and records in hasOpenSwipe that at least
     * one row was closed.
     */
    private void closeOpenSwipes() {
        List<SwipeLayout> list = this.adapter.getOpenLayouts();
        if (list != null) {
            for (SwipeLayout layout : list) {
                if (layout.getOpenStatus() == SwipeLayout.Status.Open) {
                    hasOpenSwipe = true;
                    layout.close();
                }
            }
        }
    }

	/**
	 * The delete request carries the signed-in user's id; AddressDeleteCallback receives the
	 * address so it can act on that entry when the request ends.
	 */
	public final void deleteAddress(MYAddress address) {
        MYApi.deleteAddress(UserSession.getUserId(), address, new AddressDeleteCallback(this, address));
	}

    /**
     * Only pick mode shows the right button, as an edit/done toggle that starts in the not-editing
     * state; manage mode hides it because that mode is always editable.
     */
    @Override
    public final void initHeader() {
        super.initHeader();
        if(header != null) {
            header.getTitleTextView().setText(getString(R.string.space_address));
            header.getLeftButton().setOnClickListener(new AddressEditClickListener(this));

            if(selectMode == 1) {
                header.getRightButton().setText(R.string.edit);
                editMode = false;
                header.getRightButton().setOnClickListener(new AddressRightClickListener(this));
            } else {
                header.getRightButton().setVisibility(View.GONE);
            }
        }

    }

	/**
	 * After a successful edit in pick mode with more than one address, the selection moves to the
	 * first entry of the old list, or to the second if the returned address is the default. For
	 * example, if the edited address is default, entry 1 is selected. The page then drops to
	 * manage mode and reloads.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQ_ADDRESS_EDIT) {
			MYAddress address = (MYAddress) data.getSerializableExtra("ADDRESS");
            if(selectMode == 1 && address != null && this.addressList != null && this.addressList.address_list != null) {
                if (this.addressList.address_list.size() > 1) {
                    if (address.is_default != 1) {
                        this.selectedAddress = this.addressList.address_list.get(0);
                    } else {
                        this.selectedAddress = this.addressList.address_list.get(1);
                    }
                }
            }

            if(address != null) {
                this.emptyLayout.setVisibility(View.GONE);
                this.emptyText.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }

			//更新本页面的地址列表
			selectMode = 0;

			this.loadAddressList();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Back returns the selected address as the result instead of finishing without a result.
     */
    @Override
    public void onBackPressed() {
        this.returnSelectedAddress();
    }

    @Override
	public void onClick(View view) {
		// Both add-address views open the editor; the refresh button in the empty layout retries
		// the load.
		switch (view.getId()) {
            case R.id.add_address_view:
            case R.id.layout_add_address:
                this.openAddressEditor();
                break;
		case R.id.refresh_button:
		    this.loadAddressList();
		    break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        // A present extra means the caller wants an address picked and returned; null means plain
        // address management.
        this.selectedAddress = (MYAddress) getIntent().getSerializableExtra("ADDRESS");
        this.currentAddress = this.selectedAddress;

        if(this.selectedAddress == null) {
        	//管理模式
            selectMode = 0;
            this.selectedAddress = new MYAddress();
            editMode = true;
        } else {
            selectMode = 1;
            editMode = false;
        }

        initHeader();

        this.addAddressView = this.findViewById(R.id.layout_add_address);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent and attached through addHeaderView, so list positions from the
		// ListView are shifted by one header.
		this.headerView = inflater.inflate(R.layout.layout_listview_header, null);
        this.countText = (TextView) this.headerView.findViewById(R.id.remark_text);

        this.emptyText = (TextView) this.findViewById(R.id.empty_text);
        this.listView = (ListView) this.findViewById(R.id.list_view);
        this.listView.addHeaderView(this.headerView);
        this.adapter = new AddressListAdapterImpl(this, this);
        this.listView.setAdapter(this.adapter);
        
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        this.refreshButton = (Button) this.emptyLayout.findViewById(R.id.refresh_button);
        this.refreshButton.setOnClickListener(this);

        this.headerView.setOnClickListener(this);
        // Everything starts hidden until the load callback decides between the list and the empty
        // layout.
        this.emptyLayout.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.headerView.setVisibility(View.GONE);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnItemClickListener(this);
        this.addAddressView.setOnClickListener(this);

        this.loadAddressList();
	}

    /**
     * The position comes from the popup, which onItemLongClick already adjusted for the header, so
     * it can index the adapter directly.
     */
    @Override
    public void onDeleteClick(int position) {
        MYAddress address = (MYAddress) this.adapter.getItem(position);
        if(address != null) {
            this.deleteAddress(address);
        }
    }

    /**
     * Reloads the list after the user signs in.
     */
    public void onEventLogin() {
        this.loadAddressList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header count is subtracted to get the adapter index: with one header, a tap at list
        // position 3 selects adapter item 2.
        MYAddress address = (MYAddress) this.adapter.getItem(position - this.listView.getHeaderViewsCount());
        this.closeOpenSwipes();

        // A tap that only closed an open swipe row is used up, and the flag is cleared so the next
        // tap acts normally.
        if(this.hasOpenSwipe) {
            this.hasOpenSwipe = !this.hasOpenSwipe;
        } else {
            if(this.editMode) {
                if(address != null) {
                    ActivityNavigator.startEditAddressActivity(this, address, this.selectMode == 1, this.addressList.address_list.size() == 0);
                }
            } else {
                if(address != null) {
                    Intent intent = getIntent();
                    intent.putExtra("ADDRESS", address);
                    ActivityNavigator.finishWithResult(this, intent);
                }
            }
        }
    }

    /**
     * Returns true so the long press is not also handled as an item click; the popup is created
     * once and reused.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.closeOpenSwipes();

        if (this.deletePopup == null) {
            this.deletePopup = new DeletePopupWindow(this);
        }
        this.deletePopup.setOnDeleteClickListener(this);

        position = position - this.listView.getHeaderViewsCount();
        this.deletePopup.show(position, view, parent);

        return true;
    }
}
