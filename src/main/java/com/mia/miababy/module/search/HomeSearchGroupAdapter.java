/*
 * Adapter for a two-column staggered list of group search results. updateSearchResults turns a
 * response into MultipleItem rows. On the first page it clears the list and adds a header and
 * content for each non-empty topic, knowledge and koubei section. When all three sections are
 * empty it adds an empty notice, a label and recommended subjects instead. Later pages only append
 * koubei subjects. convert sets each row's full-span flag from its span size and binds the view
 * that the constructor registered for its type, and header taps open fuller lists using the
 * keyword stored by the last update.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.SearchHotSubjectDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.sns.discuss.SNSDiscussBannerView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchGroupAdapter extends BaseMultiItemQuickAdapter {
    /**
     * View type ids. The constructor maps each id to a layout, and convert switches on the same
     * ids.
     */
    private static final int TYPE_COMMON_SUBJECT = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_TOPIC = 3;
    private static final int TYPE_KNOWLEDGE = 4;
    private static final int TYPE_EMPTY = 5;
    private static final int TYPE_TEXT = 6;
    private static final int TYPE_HOT_BLOG = 7;

    /**
     * Set by updateSearchResults and passed on by the knowledge and koubei header taps.
     */
    private String keyword;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        MultipleItem multipleItem = (MultipleItem) item;
        View itemView = holder.itemView;
        final MYData data = multipleItem.getDataContent();
        int spanSize = multipleItem.getSpanSize();
        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
        // Fresh params are made on every bind, copying only width and height. A recycled view that
        // was full-span therefore loses that flag unless this row sets it again.
        if (itemView.getLayoutParams() == null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        } else {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(params.width, params.height);
        }
        // Span size 2 stretches the row across both grid columns; span size 1 rows sit side by
        // side.
        if (spanSize == 2) {
            // 独占一行
            layoutParams.setFullSpan(true);
        }
        itemView.setLayoutParams(layoutParams);
        // Each case casts the view and data the constructor registered for that type.
        switch (holder.getItemViewType()) {
            case TYPE_COMMON_SUBJECT:
                CategoryMiYaItemView subjectView = (CategoryMiYaItemView) itemView;
                subjectView.bindSubject((MYSubject) data);
                break;
            case TYPE_HEADER: {
                SubHeaderData headerData = (SubHeaderData) data;
                SearchTitleView titleView = (SearchTitleView) itemView;
                // The header type is one of 1, 2 or 3, assigned by updateSearchResults to the
                // topic, knowledge and koubei headers.
                switch (headerData.type) {
                    // Topic header: it opens the discussion list rather than a search result page.
                    case 1:
                        titleView.setBottomLineVisible(false);
                        titleView.setMoreIndicatorValue("全部话题");
                        titleView.setTitleValue(headerData.title);
                        titleView.setOnClickListener(v -> onMoreTopicClick(v));
                        break;
                    case 2:
                        titleView.setBottomLineVisible(true);
                        titleView.setMoreIndicatorValue("更多知识");
                        titleView.setTitleValue(headerData.title);
                        titleView.setOnClickListener(v -> onMoreKnowledgeClick(v));
                        break;

                    case 3:
                        titleView.setBottomLineVisible(false);
                        titleView.setMoreIndicatorValue("更多口碑");
                        titleView.setTitleValue(headerData.title);
                        titleView.setOnClickListener(v -> onMoreKoubeiClick(v));
                        break;
                    default:
                        break;
                }
                break;
            }
            case TYPE_TOPIC: {
                SubjectListData subjectListData = (SubjectListData) data;
                // The topic row is a single item whose banner shows the whole topic list carried
                // by SubjectListData.
                SNSDiscussBannerView bannerView = (SNSDiscussBannerView) itemView.findViewById(R.id.groupBannerView);
                bannerView.setSubjects(subjectListData.subjects);
                break;
            }
            case TYPE_KNOWLEDGE:
                //育儿首页知识item
                ((ParentingHomeKnowledgeItem) itemView).bind((MYSubject) data);
                break;
            case TYPE_EMPTY: {
                TextView tv = (TextView) itemView.findViewById(R.id.search_result_empty_text);
                TextData textData = (TextData) data;
                tv.setText(textData.text);
                break;
            }
            case TYPE_TEXT: {
                TextView tv = (TextView) itemView;
                TextData textData = (TextData) data;
                tv.setText(textData.text);
                break;
            }
            case TYPE_HOT_BLOG: {
                //blog类型的item
                MYGroupBlogItemView blogItemView = (MYGroupBlogItemView) itemView;
                blogItemView.bindSubject((MYSubject) data);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each layout here must inflate the view class that convert casts to for the same type.
     */
    public HomeSearchGroupAdapter(List data) {
        super(data);
        addItemType(TYPE_COMMON_SUBJECT, R.layout.search_home_group_result_item);
        addItemType(TYPE_HOT_BLOG, R.layout.search_home_group_blog_result_item);
        addItemType(TYPE_HEADER, R.layout.search_group_title_item);
        addItemType(TYPE_TOPIC, R.layout.search_my_group_topic_item);
        addItemType(TYPE_KNOWLEDGE, R.layout.search_my_group_knowledge_item);
        addItemType(TYPE_EMPTY, R.layout.search_empty_view);
        addItemType(TYPE_TEXT, R.layout.search_recommend_view);
    }

    private void onMoreTopicClick(View v) {
        ActivityLauncher.openSNSDiscussList(mContext);
    }

    private void onMoreKnowledgeClick(View v) {
        ActivityLauncher.openMYGroupSearchResult(mContext, 1, keyword, null, null);
    }

    private void onMoreKoubeiClick(View v) {
        ActivityLauncher.openMYGroupSearchResult(mContext, 0, keyword, null, null);
    }

    /**
     * Treats a null list the same as an empty one.
     */
    public final boolean isDataEmpty() {
        return getData() == null || getData().isEmpty();
    }

    //处理搜索结果返回
    public final void updateSearchResults(final SearchHotSubjectDto.Content content, int pageIndex, String keyword) {
        // A null response leaves the rows and the stored keyword unchanged and skips the refresh.
        if (content == null) return;
        this.keyword = keyword;
        String groupKeyword = keyword;
        // Keywords of three or more characters are cut to their first two plus "...". For example,
        // "stroller" becomes "st...", while "ab" stays as it is.
        if (groupKeyword.length() >= 3) {
            groupKeyword = groupKeyword.substring(0, 2) + "...";
        }
        // The first page rebuilds the whole list, so results from an earlier keyword are dropped.
        if (pageIndex == HomeSearchGroupFragment.FIRST_PAGE) {
            this.getData().clear();
            final boolean topicEmpty = content.topic_list == null || content.topic_list.isEmpty();
            final boolean knowledgeEmpty = content.knowledge_list == null || content.knowledge_list.isEmpty();
            final boolean koubeiEmpty = content.koubei_list == null || content.koubei_list.isEmpty();
            //话题
            if (!topicEmpty) {
                // The server-supplied description is used as the format pattern, so it decides
                // where the count and the shortened keyword appear.
                String topicHeaderTitle = String.format(content.topic_desc, content.topic_user_count, groupKeyword);
                SpannableString spannableString = new SpanUtils.SpannableBuilder(topicHeaderTitle, content.topic_user_count).setColorRes(R.color.app_color).build();
                SubHeaderData topicHeaderData = new SubHeaderData(1, spannableString);
                this.getData().add(new MultipleItem(TYPE_HEADER, topicHeaderData, 2));
                SubjectListData topicListData = new SubjectListData(content.topic_list);
                this.getData().add(new MultipleItem(TYPE_TOPIC, topicListData, 2));
            }

            //育儿知识
            if (!knowledgeEmpty) {
                ArrayList<MYSubject> list;
                // Shows at most two knowledge rows. Five items give two rows and one item gives
                // one, and the first two are copied into a new ArrayList so the local type
                // matches.
                if (content.knowledge_list.size() >= 2) {
                    list = new ArrayList<>(content.knowledge_list.subList(0, 2));
                } else {
                    list = content.knowledge_list;
                }
                String knowledgeHeaderTitle = String.format(content.knowledge_desc, content.knowledge_total, groupKeyword);
                SpannableString spannableString = new SpanUtils.SpannableBuilder(knowledgeHeaderTitle, content.knowledge_total).setColorRes(R.color.app_color).build();
                SubHeaderData knowledgeHeaderData = new SubHeaderData(2, spannableString);
                this.getData().add(new MultipleItem(TYPE_HEADER, knowledgeHeaderData, 2));
                for (MYSubject subject : list) {
                    this.getData().add(new MultipleItem(TYPE_KNOWLEDGE, subject, 2));
                }
            }
            //口碑
            if (!koubeiEmpty) {
                // Joins the user count and total into a string such as "(12)|(340)" for the
                // three-argument builder. The title itself is formatted with both numbers and the
                // shortened keyword.
                String koubeiHeadColorStr = String.format("(%s)|(%s)", content.koubei_user_count, content.koubei_total);
                String koubeiHeaderTitle = String.format(content.koubei_desc, content.koubei_user_count, content.koubei_total, groupKeyword);
                SpannableString spannableString = new SpanUtils.SpannableBuilder(koubeiHeaderTitle, koubeiHeadColorStr, (byte) 0).setColorRes(R.color.app_color).build();
                SubHeaderData headData = new SubHeaderData(3, spannableString);
                this.getData().add(new MultipleItem(TYPE_HEADER, headData, 2));
                addSubjects(content.koubei_list);
            }
            //推荐
            if (topicEmpty && knowledgeEmpty && koubeiEmpty && content.recommend_list != null && !content.recommend_list.isEmpty()) {
                String emptyTip = "没有找到“" + keyword + "”的相关内容";
                TextData empty = new TextData(emptyTip);
                TextData recommend = new TextData("为你推荐");
                this.getData().add(new MultipleItem(TYPE_EMPTY, empty, 2));
                this.getData().add(new MultipleItem(TYPE_TEXT, recommend, 2));
                addSubjects(content.recommend_list);
            }
        } else {
            // Pages after the first append only koubei subjects, with no headers or other
            // sections.
            addSubjects(content.koubei_list);
        }
        notifyDataSetChanged();
    }

    /**
     * Subjects typed blog become hot-blog rows; any other type, including null, becomes a common
     * subject row. Both kinds take one column.
     */
    private void addSubjects(ArrayList<MYSubject> subjects) {
        if (subjects == null || subjects.isEmpty()) return;
        for (MYSubject item : subjects) {
            if ("blog".equals(item.type)) {
                this.getData().add(new MultipleItem(TYPE_HOT_BLOG, item, 1));
            } else {
                this.getData().add(new MultipleItem(TYPE_COMMON_SUBJECT, item, 1));
            }
        }
    }

    /**
     * Row data for a section header. title already carries its colored spans.
     */
    public static final class SubHeaderData extends MYData {
        public int type;    //类型 1话题，2知识，3口碑
        public SpannableString title;

        public SubHeaderData(int type, SpannableString title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * Wraps an entire topic list so it binds as one row.
     */
    public static final class SubjectListData extends MYData {
        public ArrayList<MYSubject> subjects;

        public SubjectListData(ArrayList<MYSubject> subjects) {
            this.subjects = subjects;
        }
    }

    /**
     * A non-static inner class, so each instance holds a reference to its adapter.
     */
    public final class TextData extends MYData {
        public String text;

        public TextData(String text) {
            this.text = text;
        }
    }
}
