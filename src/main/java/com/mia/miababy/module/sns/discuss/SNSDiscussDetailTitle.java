/*
 * The title block of a discussion, showing the subject title, its creation time and one action
 * link. bind stores the subject, puts a badge character in front of recommended titles and
 * replaces it with an icon span, then labels the action as delete or report. onClick repeats the
 * same test, either confirming and calling GroupApi.deleteGroup or opening the report screen.
 * RecommendIconSpan draws its drawable centred on the text line.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

public class SNSDiscussDetailTitle extends RelativeLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView createTimeView;
    private TextView reportView;

    /**
     * Set by bind and read by onClick without a null check, so the action link needs a prior bind.
     */
    MYSubject subject;

    public SNSDiscussDetailTitle(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_title, this);
        int padding = UiUtils.dpToPx(15);
        this.setPadding(padding,UiUtils.dpToPx(20),padding,0);
        this.setBackgroundResource(R.color.white);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.createTimeView = (TextView)this.findViewById(R.id.create_time);
        this.reportView = (TextView)this.findViewById(R.id.report);
        this.reportView.setOnClickListener(this);
    }

    public final void bind(MYSubject subject) {
        if (subject == null) {
            return;
        }

        this.subject = subject;

        // Only a recommend_icon value of exactly 1 counts as recommended.
        boolean isRecommend = subject.recommend_icon == 1;
        CharSequence title = subject.title;
        if (isRecommend) {
            // The prefix gives the span a character to cover. Index 0 becomes the icon, and the
            // space keeps a gap before the title text.
            title = "精 " + title;
        }
        if (isRecommend) {
            RecommendIconSpan iconSpan = new RecommendIconSpan(this.getContext(),R.drawable.sns_discuss_recommend_icon);
            SpannableString span = new SpannableString(title);
            // The span covers the range [0,1), which is just the first prefixed character.
            span.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title = span;
        }
        this.titleView.setText(title);
        this.createTimeView.setText(subject.created + " 发布");
        // Delete is offered only when delete_enable is 1 and the subject's author is the logged-in
        // user. Every other case shows report.
        this.reportView.setText(this.subject.delete_enable == 1 && UserSession.isCurrentUser(subject.user_id) ? "删除" : "举报");
    }

    @Override
    public void onClick(View v) {
        // Same test as the label in bind, so the action taken matches the text the user tapped.
        if (UserSession.isCurrentUser(this.subject.user_id) && this.subject.delete_enable == 1) {
            MYAlertDialog alertDialog = new MYAlertDialog(this.getContext(), "帖子被删除后，所有帖子相关的内容和评论都会删除，确定删除吗？");
            // A non-empty delete_text is set as the dialog title. Otherwise no title is set.
            if (!TextUtils.isEmpty(this.subject.delete_text)) {
                alertDialog.setTitle(this.subject.delete_text);
            }
            alertDialog.setNegativeButton(R.string.sns_detail_delete_cancle,null);
            alertDialog.setPositiveButton(R.string.sns_detail_confirm,(dialog, which) -> {
                // Deletion starts only from the positive button, and the TitleDeleteCallback is
                // given this view.
                GroupApi.deleteGroup(subject.id,new TitleDeleteCallback(this));
                dialog.dismiss();
            });
            alertDialog.show();
        } else {
            ActivityLauncher.openSNSDiscussReport(this.getContext(),this.subject.id);
        }
    }

    /**
     * An ImageSpan whose draw centres the drawable vertically between the font's ascent and
     * descent.
     */
    public static final class RecommendIconSpan extends ImageSpan {
        public RecommendIconSpan(Context context, int sourceResourceId) {
            super(context, sourceResourceId);
        }

        @Override
        public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = this.getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The midpoint of ascent and descent around baseline y, minus half the drawable's
            // height. For example, y 40, ascent -30 and descent 8 give a midpoint of 29, so a
            // 20px-high drawable gets transY 19.
            int transY = (y + fm.descent + y + fm.ascent)/2 - drawable.getBounds().bottom/2;
            // save and restore keep the translation from affecting later drawing on the shared
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
