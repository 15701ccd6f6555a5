/*
 * Centered dialog for showing or entering a token, built from one layout whose sections the
 * setContent methods switch on and off. The add-group and share modes show a formatted token
 * message with share buttons. The two input modes show the token field and the confirm button.
 * Button taps go to an OnClickInputTokenListener together with the dialog itself, and the keyboard
 * opens for the token field each time the dialog shows.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

public class MYGrouponTipDialog extends Dialog implements View.OnClickListener{
    private TextView mTitle;
    EditText mToken;
    private View mAddGroupLayout;
    private View mShareLayout;
    private TextView mWeiXin;
    private TextView mFriend;
    private TextView mTokenTip;
    private Button mCloseBtn;
    private TextView token;

    private OnClickInputTokenListener listener;


    public MYGrouponTipDialog(Context context) {
        super(context, R.style.LuJingDialog);
        // init must run before findViews, because findViewById only searches the layout that
        // setContentView inflates.
        init();
        findViews();
    }

    public MYGrouponTipDialog(Context context, int theme) {
        super(context, R.style.LuJingDialog);
        init();
        findViews();
    }

    private void findViews() {
        mTitle = (TextView) findViewById(R.id.title);
        mToken = (EditText) findViewById(R.id.lu_jing_et_token);
        mAddGroupLayout = findViewById(R.id.lu_jing_layout_add);
        token = (TextView)findViewById(R.id.lu_jing_token);
        mShareLayout = findViewById(R.id.lu_jing_layout_share);
        mWeiXin = (TextView) findViewById(R.id.lu_jing_weixin);
        mFriend = (TextView) findViewById(R.id.lu_jing_firend);
        mTokenTip = (TextView) findViewById(R.id.lu_jing_token_tip);
        mCloseBtn = (Button) findViewById(R.id.lu_jing_close_btn);

        mWeiXin.setOnClickListener(this);
        mFriend.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        // Requests the keyboard for mToken on every show, whichever mode is active.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtils.showKeyboard(getContext(),mToken);
            }
        });
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dailog_lu_jing_tips);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shared by both input modes: only the token field and the confirm button stay, plus the title
     * if the caller shows it.
     */
    private void setShowTokenView() {
        mToken.setVisibility(View.VISIBLE);
        mAddGroupLayout.setVisibility(View.GONE);
        mShareLayout.setVisibility(View.GONE);
        mTokenTip.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every button tap is ignored, including the close button.
        if(listener != null) {
            if (v.getId() == R.id.lu_jing_weixin) {
                // The WeiXin button passes false and the friend button passes true, each along
                // with this dialog.
                listener.onShareFrinds(false,this);
            } else if (v.getId() == R.id.lu_jing_firend) {
                listener.onShareFrinds(true, this);
            } else if (v.getId() == R.id.lu_jing_close_btn) {

                // The close button submits the token. Input is trimmed, so an all-whitespace entry
                // counts as empty and shows the error toast instead of calling onInputToken.
                String Text_token = mToken.getText().toString().trim();
                if( Text_token.isEmpty()) {
                    ToastUtil.show(R.string.lu_jing_error);
                }  else {
                    listener.onInputToken(Text_token,this);
                }

            }
        }
    }

    public void setContentByAddGroupon(String token) {
        mTitle.setVisibility(View.VISIBLE);
        mToken.setVisibility(View.GONE);
        mAddGroupLayout.setVisibility(View.VISIBLE);
        mShareLayout.setVisibility(View.VISIBLE);
        mTokenTip.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.GONE);
        // The token is formatted into the message, and the token text within it is colored; the
        // share line gets the same color plus bold.
        String content = ResourceStrings.getString(R.string.lu_jing_content,token);
        // SpannableBuilder colors the token inside the formatted message.
        mTokenTip.setText(new SpannableBuilder(content, token).setColorRes(R.color.the_default_background).build());
        String shareText = ResourceStrings.getString(R.string.lu_jing_share_friend,token);
        this.token.setText(new SpannableBuilder(shareText, token).setColorRes(R.color.the_default_background).setStyle(android.graphics.Typeface.BOLD).build());
        mTitle.setText(R.string.lu_jing_tip);
    }

    public void setContentByShareToken(String token) {
        mTitle.setVisibility(View.VISIBLE);
        mToken.setVisibility(View.GONE);
        mAddGroupLayout.setVisibility(View.GONE);
        mShareLayout.setVisibility(View.VISIBLE);
        mTokenTip.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.GONE);
        // A null token is replaced before formatting and coloring.
        if (token == null){
            token = "";
        }
        String content = ResourceStrings.getString(R.string.lu_jing_content,token);
        mTokenTip.setText(new SpannableBuilder(content, token).setColorRes(R.color.the_default_background).build());
        mTitle.setText(R.string.lu_jing_tips);
    }
    public void setContentByInputToken() {
        // Plain input mode hides the title.
        mTitle.setVisibility(View.GONE);
        setShowTokenView();
    }

    public void setContentInputTokenByExitGroup() {
        mTitle.setVisibility(View.VISIBLE);
        // Same input layout, but with the title showing the repeat message.
        mTitle.setText(R.string.lu_jing_repeat_content);
        setShowTokenView();
    }


    public void setOnClickInputTokenListener(OnClickInputTokenListener listener) {
        this.listener = listener;
    }

}
