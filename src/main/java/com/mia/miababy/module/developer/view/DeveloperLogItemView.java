/*
 * Shows one row per log tag, with the tag, its count, and a toggle that reflects whether that
 * tag's logging is on. Flipping the toggle writes the new state both into the bound
 * DeveloperLogInfo and into MiaLogCache.setFlag for that tag.
 */
package com.mia.miababy.module.developer.view;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.miababy.R;
import com.mia.miababy.cache.MiaLogCache;
import com.mia.miababy.module.developer.model.DeveloperLogInfo;

/**
 * 
 * 控制台日志信息项视图
 * 
 *
 */
public class DeveloperLogItemView extends FrameLayout implements CompoundButton.OnCheckedChangeListener{

    private TextView tagView;
    private ToggleButton openedToggle;
    
    private DeveloperLogInfo logInfo;
    
    public DeveloperLogItemView(Context context) {
        super(context);
        inflate(context, R.layout.developer_log_item, this);
        this.tagView = (TextView)this.findViewById(R.id.developer_log_tag);
        this.openedToggle = (ToggleButton)this.findViewById(R.id.developer_log_opened);
    }

    public void setData(DeveloperLogInfo logInfo) {
        this.logInfo = logInfo;
        // For example, tag "net" with count 12 is shown as "net [12]".
        this.tagView.setText(logInfo.tag + " [" + logInfo.count + "]");
        
        // The listener is detached around setChecked so that binding the data does not fire
        // onCheckedChanged. Otherwise each bind would write the value back to MiaLogCache as if
        // the user had toggled it.
        this.openedToggle.setOnCheckedChangeListener(null);
        this.openedToggle.setChecked(logInfo.opened);
        this.openedToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This can only be reached after setData, because the listener is first attached there, so
        // logInfo is set.
        this.logInfo.opened = isChecked;
        MiaLogCache.setFlag(this.logInfo.tag, isChecked);
    }

}
