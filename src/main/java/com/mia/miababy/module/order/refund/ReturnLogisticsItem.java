/*
 * One row of a return's logistics trail: it shows a remark and a time from an MYExpress_item, and
 * can also show a status label and an Alipay bind button. updateStatus or setBtnType sets
 * bindType. A tap on the button opens the Alipay setting screen, in bind mode for type 1 and
 * rebind mode for type 2.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.utils.ActivityLauncher;

import android.app.Activity;

public class ReturnLogisticsItem extends RelativeLayout implements View.OnClickListener {

    RelativeLayout contentLayout;
    ImageView logisticsIcon;
    TextView logisticsInfo;
    TextView btnType;
    TextView logisticsTime;
    View lineVertical;
    RelativeLayout lineLayout;
    TextView returnStatus;

    /**
     * 0 shows no button; 1 reads "bind Alipay" and any other value reads "rebind Alipay".
     */
    private int bindType = 0;
    public ReturnLogisticsItem(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.return_logistics_item, this);
        ButterKnife.bind(this);
        this.setBackgroundResource(R.color.white);
        this.btnType.setOnClickListener(this);
    }

    public final void updateStatus(String returnStatu,int businessType, MYExpress_item data){
        // An empty status or a zero type leaves those views as they were, since nothing here hides
        // them.
        if(!TextUtils.isEmpty(returnStatu)){
            this.returnStatus.setText(returnStatu);
            this.returnStatus.setVisibility(VISIBLE);
        }

        if(businessType != 0){
            this.btnType.setVisibility(VISIBLE);
            this.bindType = businessType;
            this.btnType.setText(this.bindType == 1 ? "绑定支付宝" : "换绑支付宝");
        }

        this.logisticsInfo.setText(data.change_remark);
        this.logisticsTime.setText(data.change_time);
    }

    public void setData(MYExpress_item data) {
        this.logisticsInfo.setText(data.change_remark);
        this.logisticsTime.setText(data.change_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_type:{
                // The context must be an Activity for these casts; type values other than 1 and 2
                // open nothing.
                if(this.bindType == 1){
                    ActivityLauncher.openReturnSettingAlipay((Activity) this.getContext(),false);
                }else if(this.bindType == 2){
                    ActivityLauncher.openReturnSettingAlipay((Activity) this.getContext(),true);
                }
                break;
            }
        }
    }

    public void setBtnType(int bindType) {
        this.bindType = bindType;
        this.btnType.setText(this.bindType == 1 ? "绑定支付宝" : "换绑支付宝");
    }
}
