/*
 * Renders social text such as comments, replies and names as emoji-capable text in which chosen
 * ranges become tappable links, and handles taps on those ranges itself. setText always stores a
 * Spannable, and setSpan relies on that when it casts getText(). Because each set*Span helper
 * attaches a MiYaClickSpan to the current text by start offset and length, it must run after the
 * text is set. onTouchEvent uses getPressedSpan to find the span under the finger, marks it
 * pressed and selected on down, drops it if the finger moves off, and calls its onClick only on
 * up.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSpaceApi.UserSpaceType;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MiYaClickSpan.OnClickSpanListener;
import com.mia.miababy.util.ActivityNavigator;
import com.rockerhieu.emojicon.EmojiconTextView;

public class SocialView extends EmojiconTextView {

	/**
	 * Context kept from construction; each click listener returns without navigating when it is
	 * null.
	 */
	Context mContext;
	/**
	 * Span under the current touch gesture; set on down, cleared when the finger leaves it or the
	 * gesture ends.
	 */
	private ClickableSpan mPressedSpan;

	public SocialView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public SocialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public SocialView(Context context) {
		super(context);
		this.init(context);
	}

	/**
	 * Maps a touch point to a character offset and returns the first ClickableSpan covering it, or
	 * null. Any exception, such as a null layout before the first layout pass, is printed and
	 * yields null.
	 */
	private ClickableSpan getPressedSpan(TextView widget, Spannable buffer,
			MotionEvent event) {

		try {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Touch coordinates are relative to the view, so removing padding and adding scroll
			// gives Layout coordinates; a tap at x=40 with 12 px total left padding and no scroll
			// lands at layout x=28.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// An offset at or past the text length means the tap fell after the last character, so
			// no span is reported.
			if (off < widget.getText().length()) {
				ClickableSpan[] link = buffer.getSpans(off, off,
						ClickableSpan.class);

				return link.length > 0 ? link[0] : null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 */
	private void init(Context context) {
		this.mContext = context;
		// Emoji use the library's images rather than the system ones, sized to the current text
		// size so they line up with the text.
		setUseSystemDefault(false);
		setEmojiconSize((int) getTextSize());
	}

	/**
	 * Stores the pressed flag on the span when it is a MiYaClickSpan, then redraws the widget so
	 * the change shows; other ClickableSpan types only get the redraw.
	 */
	private void invalidateClickSpan(boolean hasSpan, TextView widget) {
		if (this.mPressedSpan instanceof MiYaClickSpan) {
			((MiYaClickSpan) this.mPressedSpan).isPressed = hasSpan;
		}
		widget.invalidate();
	}

	/**
	 * Used by the comment setters: sets no click color, and on tap opens the user's space unless
	 * context or user is null.
	 */
	private void setPinkNickNameSpan(int start, int count, final MYUser user) {
		setSpan(start, count, new MiYaClickSpan()
				.setClickSpanListener(new OnClickSpanListener() {
					@Override
					public void onClickSpan(View widget) {
						if (mContext == null || user == null) {
							return;
						}
						ActivityNavigator.openUserSpace(mContext, user);
					}
				}));
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		Spannable buffer;

		// Only spanned text can hold click spans; for other text the event goes straight to
		// TextView.
		if (getText() instanceof Spanned) {
			try {
				buffer = (Spannable) getText();
			} catch (ClassCastException e) {
				e.printStackTrace();
				return false;
			}

			int action = event.getAction();

			// Down consumes the event only when it hits a span, highlighting that span's range as
			// a selection.
			if (action == MotionEvent.ACTION_DOWN) {
				mPressedSpan = getPressedSpan(this, buffer, event);

				if (mPressedSpan != null) {
					Selection.setSelection(buffer,
							buffer.getSpanStart(mPressedSpan),
							buffer.getSpanEnd(mPressedSpan));

					invalidateClickSpan(true, this);
					handled = true;
				}
			} else if (action == MotionEvent.ACTION_MOVE) {

				ClickableSpan hitSpan = getPressedSpan(this, buffer, event);

				// Sliding off the pressed span cancels the tap: the highlight and selection are
				// cleared, so a later up does not click.
				if (mPressedSpan != null && hitSpan != mPressedSpan) {
					invalidateClickSpan(false, this);
					mPressedSpan = null;
					Selection.removeSelection(buffer);
				}

			} else {
				// Up fires the click; cancel and any other action only reset the pressed state and
				// selection.
				if (mPressedSpan != null) {
					if (action == MotionEvent.ACTION_UP) {
						mPressedSpan.onClick(this);
					}

					invalidateClickSpan(false, this);
				}
				mPressedSpan = null;
				Selection.removeSelection(buffer);
			}
		}

		// Only a down on a span is claimed here; every other event also goes through TextView's
		// own handling.
		if (handled)
			return true;
		else
			return super.onTouchEvent(event);
	}

	/**
	 * 设置可点击的活动昵称
	 * 
	 * @param start
	 *            开始位置
	 * @param count
	 *            名称长度
	 */
	public void setActCuteNickNameSpan(int start, int count, final MYUser user) {
		// Opens the user space in the actCute mode and passes topic_text_color as the click color.
		setSpan(start,
				count,
				new MiYaClickSpan().setClickResColor(R.color.topic_text_color)
						.setClickSpanListener(new OnClickSpanListener() {
							@Override
							public void onClickSpan(View widget) {
								if (mContext == null || user == null) {
									return;
								}
								ActivityNavigator.openUserSpace(mContext, user,
										UserSpaceType.actCute);
							}
						}));
	}

	/**
	 * 设置可点击的活动
	 * 
	 * @param start
	 *            开始位置
	 * @param count
	 *            名称长度
	 */
	public void setActivitySpan(int start, int count, final MYActive active) {
		// Opens the page for active; a null context or active makes the tap do nothing.
		setSpan(start, count, new MiYaClickSpan()
				.setClickSpanListener(new OnClickSpanListener() {
					@Override
					public void onClickSpan(View widget) {
						if (mContext == null || active == null) {
							return;
						}
						ActivityNavigator.openActivity(mContext,
								active);
					}
				}));
	}

	/**
	 * 设置可点击的品牌名字
	 * 
	 * @param start
	 *            开始位置
	 * @param count
	 *            名称长度
	 */
	public void setBrandSpan(int start, int count, final String id,
			final String name) {
		// Only a null id or context blocks the tap; a null name is passed on to openBrand.
		setSpan(start, count, new MiYaClickSpan()
				.setClickSpanListener(new OnClickSpanListener() {
					@Override
					public void onClickSpan(View widget) {
						if (mContext == null || id == null) {
							return;
						}
						ActivityNavigator.openBrand(mContext, name,
								id);
					}
				}));
	}

	/**
	 * 设置可点击的文字
	 * 
	 * @param text
	 *            文字
	 */
	public void setClickText(String text) {
		setText(text, BufferType.SPANNABLE);
	}

	/**
	 * 设置评论内容：评论者回复被回复者及评论
	 */
	public void setCommentContentAReplayB(MYComment talky) {
		// Nothing is written when there is no commenting user, so the view keeps its previous
		// text.
		if (talky.comment_user != null) {
			String talkyA = talky.comment_user.nickname == null ? "" : talky.comment_user.nickname;
			// talkyB can still be null when reply_user exists but has no nickname, which both
			// later checks guard against.
			String talkyB = talky.reply_user == null ? "" : talky.reply_user.nickname;
			if (talkyB != null && talkyB.length() > 0) {
				// The commenter's name must begin the formatted string in both forms, since its
				// span always starts at offset 0.
				setClickText(getResources().getString(
						R.string.talkies_listreply_twoname_talkycontent,
						talkyA, talkyB, talky.comment));
			} else {
				setClickText(getResources().getString(
						R.string.talkies_listreply_oneman_talkycontent, talkyA,
						talky.comment));
			}
			// A null comment_user.nickname is treated as an empty name.
			setPinkNickNameSpan(0, talkyA.length(), talky.comment_user);

			if (talkyB != null && talkyB.length() > 0) {
				// The second span's start assumes the format puts the commenter's name, a space,
				// the reply word and a space before talkyB; a 3-character name and a 2-character
				// reply word put talkyB at 3+1+2+1 = 7.
				String replayName = talkyA + " "
						+ getResources().getString(R.string.mia_daily_reply)
						+ " ";
				setPinkNickNameSpan(replayName.length(), talkyB.length(),
						talky.reply_user);
			}
		}
	}

	/**
	 * 设置回复内容：回复被回复者及评论
	 */
	public void setCommentContentReplayA(MYComment talky) {
		// Here the text starts with the reply word and a space, then the replied-to name, so its
		// span starts at the reply word's length plus one.
		String talkyA = talky.reply_user == null ? "" : talky.reply_user.nickname;
		if (talkyA != null && talkyA.length() > 0) {
			setClickText(getResources().getString(
					R.string.talkies_listreply_replay, talkyA, talky.comment));
		} else {
			// Without a named reply target the bare comment is shown and no span is added.
			setClickText(talky.comment);
		}

		if (talkyA != null && talkyA.length() > 0) {
			String replayName = getResources().getString(
					R.string.mia_daily_reply)
					+ " ";
			setPinkNickNameSpan(replayName.length(), talkyA.length(),
					talky.reply_user);
		}
	}

	/***
	 * 设置可点击的昵称，使用链接文字颜色
	 */
	public void setNewsNickNameSpan(int start, int count, final MYUser user) {
		// Same tap behavior as setNickNameSpan, but passes topic_link_text_color as the click
		// color.
		setSpan(start,
				count,
				new MiYaClickSpan()
						.setClickResColor(R.color.topic_link_text_color)
						.setClickSpanListener(new OnClickSpanListener() {
							@Override
							public void onClickSpan(View widget) {
								if (mContext == null || user == null) {
									return;
								}
								ActivityNavigator
										.openUserSpace(mContext, user);
							}
						}));
	}

	/**
	 * 设置可点击的昵称，点击跳转用户空间
	 */
	public void setNickNameSpan(int start, int count, final MYUser user) {
		setSpan(start,
				count,
				new MiYaClickSpan()
						.setClickResColor(R.color.topic_text_color)
						.setClickSpanListener(new OnClickSpanListener() {
							@Override
							public void onClickSpan(View widget) {
								if (mContext == null || user == null) {
									return;
								}
								ActivityNavigator
										.openUserSpace(mContext, user);
							}
						}));
	}

	/**
	 * 设置可点击的昵称
	 * 
	 * @param start
	 *            开始位置
	 * @param count
	 *            名称长度
	 */
	public void setPinkNickNameSpan(int start, int count, final String id,
			final String nickname) {
		// A MYUser holding only id and nickname is built for navigation, so only a null context
		// stops the tap.
		final MYUser user = new MYUser();
		user.id = id;
		user.nickname = nickname;
		setSpan(start, count, new MiYaClickSpan()
				.setClickSpanListener(new OnClickSpanListener() {
					@Override
					public void onClickSpan(View widget) {
						if (mContext == null || user == null) {
							return;
						}
						ActivityNavigator.openUserSpace(mContext, user);
					}
				}));
	}

	/***
	 * 设置服务部的品牌信息
	 */
	public void setServiceBrandSpan(int start, int count, final String id,
			final String title, final MYCity city) {
		// The tap needs id, city and context; if any of them is null it does nothing.
		setSpan(start, count, new MiYaClickSpan()
				.setClickSpanListener(new MiYaClickSpan.OnClickSpanListener() {
					@Override
					public void onClickSpan(View widget) {
						if (mContext == null || id == null || city == null) {
							return;
						}
						ActivityNavigator
								.openServiceBrand(mContext, id, city);
					}
				}));
	}

	/**
	 * 设置Span
	 * 
	 * @param start
	 *            开始位置
	 * @param count
	 *            名称长度
	 * @param span
	 *            span
	 */
	public void setSpan(int start, int count, Object span) {
		// Returns silently when the range does not fit the current text: with 10 characters, start
		// 8 and count 3 ends at 11 and is skipped, while start 7 and count 3 fits exactly.
		int length = String.valueOf(getText()).length();
		if (length <= start || length < (start + count)) {
			return;
		}

		// The cast holds because setText always stores a Spannable; EXCLUSIVE_EXCLUSIVE keeps text
		// inserted at either edge out of the link.
		Spannable spannable = (Spannable) getText();
		spannable.setSpan(span, start, count + start,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null becomes empty text, and every buffer type is raised to SPANNABLE so spans can be
		// attached later.
		if (text == null) {
			text = "";
		}
		super.setText(text, BufferType.SPANNABLE);
	}
}
