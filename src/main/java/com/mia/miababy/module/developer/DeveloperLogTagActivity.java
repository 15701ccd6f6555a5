/*
 * Lists the files in the log directory of the tag that start passes as the log_tag extra, and
 * opens a tapped file in an external text viewer. The files array is filled once in onCreate and
 * read by both FileAdapter and onItemClick, so a list position indexes straight into it.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.log.Logger;

import java.io.File;

public class DeveloperLogTagActivity extends Activity implements AdapterView.OnItemClickListener {

    private File[] files;

    private TextView tagNameView;
    private ListView fileList;

    public static void start(Context context, String logTag) {
        Intent intent = new Intent(context, DeveloperLogTagActivity.class);
        intent.putExtra("log_tag", logTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.developer_log_tag);

        final String tag = getIntent().getStringExtra("log_tag");
        final File logDirectory = Logger.getLogDirectory(tag);
        // files is set only when the path exists and is a directory; otherwise it stays null and
        // FileAdapter reports zero rows.
        if(logDirectory != null && logDirectory.exists() && logDirectory.isDirectory()) {
            files = logDirectory.listFiles();
        }

        tagNameView = (TextView)findViewById(R.id.developer_log_tag_name);
        tagNameView.setText(tag + ">>\n" + logDirectory.getAbsolutePath());
        fileList = (ListView)findViewById(R.id.developer_log_tag_files);
        fileList.setAdapter(new FileAdapter());
        fileList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + files[position].getAbsolutePath()), "text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch(Exception e) {
            // A failure to start a viewer, such as no app handling the intent, ends here with a
            // toast instead of a crash.
            AppUtils.showToast("哀伤~打不开~");
        }
    }

    /** 日志文件列表适配器 */
    private final class FileAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return files == null ? 0 : files.length;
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
            if(convertView == null) {
                // The platform simple_list_item_1 layout has a TextView as its root, which is why
                // the row can be cast and given the file name.
                convertView = View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
            }
            ((TextView)convertView).setText(files[position].getName());
            return convertView;
        }
    }
}
