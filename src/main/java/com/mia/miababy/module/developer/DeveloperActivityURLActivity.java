/*
 * Lists page URLs read from the activity_urls.data asset and opens the chosen one through
 * ActivityLauncher. Each line becomes a DeveloperUrlConfig whose params map is filled from the
 * line's query parameters. A tap on an entry with params builds one parameter view per entry
 * inside a dialog. The config and that layout are kept in selectedUrl and paramLayout for
 * UrlGoClickListener, which turns them into a query string. Entries without params open directly,
 * and a long press shows the URL in a toast.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.miababy.R;
import com.mia.miababy.module.developer.model.DeveloperUrlConfig;
import com.mia.miababy.module.developer.view.DeveloperActivityUrlParameterView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeveloperActivityURLActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView urlList;
    private List<DeveloperUrlConfig> urlItems;

    /**
     * Passed to every config through addKeys as loadUrls builds it; holds only mia_channel.
     */
    private static final Set<String> ignoredParamNames = new HashSet<String>();
    static {
        ignoredParamNames.add("mia_channel");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperActivityURLActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.developer_activity_url);

        urlList = (ListView)this.findViewById(R.id.developer_activity_url_list);
        urlItems = this.loadUrls();
        urlList.setAdapter(new ArrayAdapter<DeveloperUrlConfig>(this, android.R.layout.simple_list_item_1, urlItems));
        urlList.setOnItemClickListener(this);
        urlList.setOnItemLongClickListener(this);
    }

    /** 从assets加载url列表 */
    private List<DeveloperUrlConfig> loadUrls() {
        List<DeveloperUrlConfig> result = new ArrayList<DeveloperUrlConfig>();
        try {
            // An IOException while opening or reading ends the loop, but the lines parsed before
            // it are still returned. A missing asset gives an empty list.
            final InputStream input = this.getAssets().open("activity_urls.data");
            final BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                // Lines are trimmed first, so blank or whitespace-only lines are skipped rather
                // than parsed.
                if(TextUtils.isEmpty(line)) continue;

                final Uri uri = Uri.parse(line);
                final String description = uri.getScheme() + "://" + uri.getHost();

                final DeveloperUrlConfig urlConfig = new DeveloperUrlConfig(line, description);
                urlConfig.addKeys(ignoredParamNames);
                final Set<String> queryParameterNames = uri.getQueryParameterNames();
                if(queryParameterNames != null) {
                    for (String name : queryParameterNames) {
                        // getQueryParameter returns the first value, so a name repeated in the
                        // query keeps only its first value.
                        urlConfig.put(name, uri.getQueryParameter(name));
                    }
                }
                result.add(urlConfig);
            }

        } catch(IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 临时的tag/value
    DeveloperUrlConfig selectedUrl;
    // 生产的参数View布局
    ViewGroup paramLayout;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This local shadows the field. The field is set only when a dialog is shown, so
        // UrlGoClickListener reads the config that the dialog was built from.
        DeveloperUrlConfig selectedUrl = urlItems.get(position);
        if(selectedUrl.params != null && !selectedUrl.params.isEmpty()) {
            // 显示参数输入框
            this.selectedUrl = selectedUrl;
            Map<String, String> params = selectedUrl.params;

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Every child added here is a DeveloperActivityUrlParameterView, and
            // UrlGoClickListener relies on this when it casts each child back.
            for(Map.Entry<String, String> entry : params.entrySet()) {
                DeveloperActivityUrlParameterView setting = new DeveloperActivityUrlParameterView(this);
                setting.setParameter(entry.getKey(), entry.getValue());
                layout.addView(setting, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            this.paramLayout = layout;

            new AlertDialog.Builder(this)
                    .setTitle(selectedUrl.value)
                    .setView(paramLayout)
                    .setPositiveButton("GO", new UrlGoClickListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();

            return;
        }

        // With no params to fill in, the stored URL string is opened as is.
        ActivityLauncher.openUrl(this, selectedUrl.value);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.showToast(urlItems.get(position).value);
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }
}
