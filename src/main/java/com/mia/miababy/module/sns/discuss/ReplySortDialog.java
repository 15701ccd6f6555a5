/*
 * A dialog, placed at the window's top right, offering three reply sort options: "new", "hot" and
 * "author_only". updateLayout can be called before or after the dialog is created. It stores the
 * top padding and current sort, onCreate applies them, and later calls apply them at once.
 * Choosing an option passes that view's tag to the listener and then dismisses; a tap on the root
 * view only dismisses.
 */
package com.mia.miababy.module.sns.discuss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public final class ReplySortDialog extends Dialog implements View.OnClickListener {
    private int paddingTop;
    private String sortType;
    /**
     * Optional; when null, choosing an option only closes the dialog.
     */
    private ReplySortListener listener = null;
    private FrameLayout rootView;
    private TextView sortNewView;
    private TextView sortHotView;
    private TextView sortOwnerView;

    public ReplySortDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sns_discuss_detail_reply_sort_dialog);
        this.rootView = (FrameLayout) findViewById(R.id.root_view);
        this.sortNewView = (TextView) findViewById(R.id.sort_new);
        this.sortNewView.setOnClickListener(this);
        this.sortHotView = (TextView) findViewById(R.id.sort_hot);
        this.sortHotView.setOnClickListener(this);
        this.sortOwnerView = (TextView) findViewById(R.id.sort_owner);
        this.sortOwnerView.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
        }
        // Applies the values stored by an earlier updateLayout. Without one, the padding is 0 and
        // the sort is null, which highlights no option.
        this.rootView.setPadding(0, this.paddingTop, 0, 0);
        highlightSort(this.sortType);
        this.rootView.setOnClickListener(view -> onRootClick(view));
    }

    private void onRootClick(View view) {
        dismiss();
    }

    public final void updateLayout(int paddingTop, String sortType) {
        this.paddingTop = paddingTop;
        this.sortType = sortType;
        // rootView is null until onCreate has run, so until then the values are only stored.
        // highlightSort also needs the option views, which onCreate finds.
        if (this.rootView != null) {
            this.rootView.setPadding(0, paddingTop, 0, 0);
            highlightSort(sortType);
        }
    }

    private void highlightSort(String sortType) {
        // The option matching sortType gets one fixed color and the other options get a second
        // one; an unknown sortType leaves all of them in the second color.
        this.sortNewView.setTextColor("new".equals(sortType) ? -373861 : -13421773);
        this.sortHotView.setTextColor("hot".equals(sortType) ? -373861 : -13421773);
        this.sortOwnerView.setTextColor("author_only".equals(sortType) ? -373861 : -13421773);
    }

    public final void setReplySortListener(ReplySortListener replySortListener) {
        this.listener = replySortListener;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            // The tag is passed through String.valueOf, so a view without a tag sends the string
            // "null".
            this.listener.replySort(String.valueOf(view.getTag()));
        }
        dismiss();
    }

    public interface ReplySortListener {
        void replySort(String sortType);
    }
}
