/*
 * Shows the official-account list with a follow-all button. onCreate wires the page view, list and
 * button, then requests the list. AccountListCallback writes the reply into subjects and drives
 * the page view, and FollowAllCallback marks those subjects as followed. The inner adapter reads
 * subjects to bind one OfficialAccountItemView per entry. subjects, adapter, pageLoadingView and
 * followButton are package-visible so those callbacks can use them.
 */
package com.mia.miababy.module.sns.accounts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class OfficialAccountActivity extends BaseActivity {
    private RecyclerView recyclerView;
    PageLoadingView pageLoadingView;
    TextView followButton;

    ArrayList<MYSubject> subjects;
    OfficialAccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_official_account);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.pageView);
        View contentView = this.findViewById(R.id.content_view);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        followButton = (TextView) this.findViewById(R.id.follow_button);

        pageLoadingView.setContentView(contentView);
        pageLoadingView.subscribeRefreshEvent(this);
        // The loading state stays until AccountListCallback switches to content, empty or error.
        pageLoadingView.showLoading();
        pageLoadingView.setEmptyText(R.string.mia_commons_page_view_empty);

        LinearLayoutManager manager = new FullWidthLayoutManager(this, this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter must exist before loadAccounts runs, because the reply calls
        // adapter.notifyDataSetChanged.
        adapter = new OfficialAccountAdapter();
        recyclerView.setAdapter(adapter);

        initTitleBar();

        followButton.setOnClickListener(new FollowAllClickListener(this));
        loadAccounts();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("官方账号");
    }

    private void loadAccounts() {
        GroupApi.getExpertSubjectList(new AccountListCallback(this));
    }

    /**
     * Each retry sends a new request with a fresh AccountListCallback. subjects is replaced only
     * when a reply arrives.
     */
    public void onEventErrorRefresh() {
        this.loadAccounts();
    }

    final class OfficialAccountAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OfficialAccountViewHolder(this, new OfficialAccountItemView(OfficialAccountActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OfficialAccountItemView itemView = (OfficialAccountItemView) holder.itemView;
            // setData ignores a null entry, so a recycled view bound to one keeps showing its
            // previous subject.
            itemView.setData(subjects.get(position));
        }

        @Override
        public final int getItemCount() {
            // Returns zero until the first reply assigns subjects.
            return subjects == null ? 0 : subjects.size();
        }
    }
}
