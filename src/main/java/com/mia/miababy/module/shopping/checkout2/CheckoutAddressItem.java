/*
 * Checkout header row that shows the delivery address. setData switches between a no-address
 * prompt and a block with the name, phone and address. The click handler checks which of those two
 * layouts is visible: for the prompt it opens the address picker to add an address, and for the
 * block it opens the address list for picking, passing the current address id. An Activity is
 * required because both screens are launched from it.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.ActivityLauncher;

public class CheckoutAddressItem extends LinearLayout implements View.OnClickListener{
    private MYAddress address;
    private Activity activity;
	private TextView nameText, phoneText, addressText;
    private LinearLayout noAddressLayout;
    private RelativeLayout defaultAddressLayout;
	private TextView defaultFlag;
	private ImageView arrowImage;

    public CheckoutAddressItem(Activity context) {
        super(context, null, 0);
        this.activity = context;
        inflate(context, R.layout.checkout_listview_header, this);
        nameText = (TextView) findViewById(R.id.default_address_name);
        phoneText = (TextView) findViewById(R.id.default_address_phone);
        addressText = (TextView) findViewById(R.id.default_address_detailaddress);
        noAddressLayout = (LinearLayout) findViewById(R.id.no_address_linearLayout);
        defaultAddressLayout = (RelativeLayout) findViewById(R.id.default_address_relativeLayout);
        defaultFlag = (TextView) findViewById(R.id.default_address_flag); // 是否有默认地址
	    arrowImage = (ImageView) findViewById(R.id.imageView1);
        this.setOnClickListener(this);
    }

    public void setData(MYAddress address) {
        this.address = address;
        // A null address changes nothing, so the row keeps whatever layout and text it showed
        // before.
        if(this.address != null){

            if(!this.address.isEmpty){
                noAddressLayout.setVisibility(View.GONE);
                defaultAddressLayout.setVisibility(View.VISIBLE);

                if (this.address.isDefaultAddress()) {
                    defaultFlag.setVisibility(View.VISIBLE);
                } else {
                    defaultFlag.setVisibility(View.GONE);
                }

	            // When deposit_flag is 2 the row is disabled and its arrow hidden, so a disabled
	            // view ignores taps and the address cannot be changed here. Any other value keeps
	            // the row tappable.
	            this.setEnabled(address.deposit_flag != 2);
	            arrowImage.setVisibility(address.deposit_flag == 2 ? View.GONE : View.VISIBLE);
                nameText.setText(this.address.name);
                phoneText.setText(this.address.getPhone());
                addressText.setText(this.address.getShowAddress());

            }else{
                noAddressLayout.setVisibility(View.VISIBLE);
                defaultAddressLayout.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onClick(View v) {
        // The choice rests only on which layout setData made visible; a tap with neither visible
        // does nothing.
        if(noAddressLayout.getVisibility() == View.VISIBLE){
            // add new address
            ActivityLauncher.openAddressPicker(activity,(MYAddress) null,true, true);
        }else if(defaultAddressLayout.getVisibility() == View.VISIBLE){
            // select address
            String addressId = this.address != null ? this.address.id : null;
            ActivityLauncher.openAddressListForPick(activity,true,addressId);
        }
    }
}
