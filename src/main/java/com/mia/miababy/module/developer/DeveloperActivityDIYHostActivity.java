/*
 * Screen for entering a custom host. The sure button's listener stores the trimmed input in the
 * static host field, the cancel button's listener resets it to an empty string, and both close the
 * screen.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mia.miababy.R;

public class DeveloperActivityDIYHostActivity extends Activity  {

    EditText hostEditText;

    /**
     * Being static, the value lasts for the whole process rather than one activity instance;
     * HostSaveClickListener and HostClearClickListener write it.
     */
    public static String host;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperActivityDIYHostActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.developer_activity_diyhost);

        hostEditText = (EditText) this.findViewById(R.id.host_content_view);
        View sureBtn = this.findViewById(R.id.sure);
        View cancelBtn = this.findViewById(R.id.cancel);

        sureBtn.setOnClickListener(new HostSaveClickListener(this));
        cancelBtn.setOnClickListener(new HostClearClickListener(this));
    }
}
