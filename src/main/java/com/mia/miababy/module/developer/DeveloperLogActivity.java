/*
 * Shows one row per log tag defined as a public field of Logger.Tag, with its file count and
 * whether MiaLogCache has its flag set. A tap opens DeveloperLogTagActivity for that tag. A long
 * press asks for confirmation and hands the item to LogClearClickListener, which deletes the files
 * and refreshes the list through the adapter field. Rows are built once in onCreate, so counts
 * change only when the clear listener updates an item.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.miababy.R;
import com.mia.miababy.cache.MiaLogCache;
import com.mia.miababy.module.developer.model.DeveloperLogInfo;
import com.mia.miababy.module.developer.view.DeveloperLogItemView;
import com.mia.miababy.utils.log.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DeveloperLogActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView logList;
    private List<DeveloperLogInfo> logItems;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.developer_log);

        // logItems must be loaded before the adapter is attached, since getCount reads it
        // directly.
        logItems = loadLogItems();
        logList = (ListView)this.findViewById(R.id.developer_log_list);
        // Stored in a field because LogClearClickListener calls notifyDataSetChanged on it after
        // deleting.
        logList.setAdapter(adapter = new LogAdapter());
        logList.setOnItemClickListener(this);
        logList.setOnItemLongClickListener(this);
    }

    /** 加载Logger定义的所有Tag */
    private static List<DeveloperLogInfo> loadLogItems() {
        List<DeveloperLogInfo> result = new ArrayList<DeveloperLogInfo>();
        try {
            // getFields returns public fields only. field.get(null) requires each field to be
            // static, and the cast requires a String value.
            final Field[] fields = Logger.Tag.class.getFields();
            for(Field field : fields) {
                final String value = (String)field.get(null);

                // 统计日志条数
                int count = 0;
                final File logDirectory = Logger.getLogDirectory(value);
                if(logDirectory != null) {
                    // count is the number of entries that list returns for the tag's directory,
                    // files and subdirectories alike.
                    count = logDirectory.list().length;
                }
                final DeveloperLogInfo logItem = new DeveloperLogInfo();
                logItem.tag = value;
                logItem.opened = MiaLogCache.isFlagSet(value);
                logItem.count = count;
                result.add(logItem);
            }

        } catch(Exception e) {
            // Any exception, whether from reflection or from the directory listing, stops the
            // loop; tags collected before it are still shown.
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeveloperLogTagActivity.start(this, logItems.get(position).tag);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DeveloperLogInfo logItem = logItems.get(position);
        new AlertDialog.Builder(this)
                .setTitle("删除Log")
                .setMessage("确认删除Tag为" + logItem.tag + "的所有日志吗？")
                .setPositiveButton("删除", new LogClearClickListener(this, logItem))
                .setNegativeButton("取消", null)
                .show();
        // Consumes the long press so the tap handler does not also open the tag screen.
        return true;
    }

    LogAdapter adapter;
    final class LogAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return logItems.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The cast relies on this adapter creating only DeveloperLogItemView rows.
            DeveloperLogItemView itemView = (convertView == null) ? new DeveloperLogItemView(parent.getContext()) : (DeveloperLogItemView)convertView;
            itemView.setData(logItems.get(position));
            return itemView;
        }
    }
}
