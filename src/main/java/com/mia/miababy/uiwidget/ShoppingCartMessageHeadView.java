/*
 * A shopping cart header with two parts: a list of cart message rows and an empty-cart panel whose
 * button opens the home screen. processCartMessage rebuilds the message rows from a list. The
 * bottom divider is shown or hidden together with the message list in processCartMessage and
 * hideAll. The view starts in the hideAll state, with the empty panel shown and messages hidden.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.model.MYCartMessage;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;

public class ShoppingCartMessageHeadView extends FrameLayout implements View.OnClickListener {

    private LinearLayout mCartMessageLinearLayout;
    private View mHeaderViewBottomLine;
    private LinearLayout mShoppingCartEmptyLayout;

    public ShoppingCartMessageHeadView(Context context) {
        super(context);

        inflate(context, R.layout.shoppping_cart_header_layout, this);
        mCartMessageLinearLayout = (LinearLayout) findViewById(R.id.shopping_cart_message_layout);
        mShoppingCartEmptyLayout = (LinearLayout)findViewById(R.id.shopping_cart_empty_layout);
       mHeaderViewBottomLine = findViewById(R.id.header_view_bottom_line);
        Button viewLookBtn = (Button)findViewById(R.id.look_go_btn);
        viewLookBtn.setOnClickListener(this);

        // Sets the initial state: the empty panel is visible, and the message list and divider are
        // gone.
        hideAll();
    }

    /**
     * Clears the rows and rebuilds them on every call, so repeated calls never duplicate messages.
     * For example, a list of three messages gives exactly three CartMessageView children. A null
     * or empty list hides the messages and the divider.
     */
    public void processCartMessage(ArrayList<MYCartMessage> cartMessageList) {
        if (cartMessageList != null && cartMessageList.size() > 0) {
            mCartMessageLinearLayout.removeAllViews();
            mCartMessageLinearLayout.setVisibility(View.VISIBLE);
            mHeaderViewBottomLine.setVisibility(View.VISIBLE);
            int cartMessageSize = cartMessageList.size();
            MYCartMessage myCartMessage;
            CartMessageView cartMessageView;
            // This check runs after the old rows are cleared and the list is made visible, so with
            // no context the layout stays visible but empty.
            if (getContext() == null) {
                return;
            }
            for (int messageIndex = 0; messageIndex < cartMessageSize; messageIndex++) {
                myCartMessage = cartMessageList.get(messageIndex);
                cartMessageView = new CartMessageView(getContext());
                cartMessageView.setCartMessage(myCartMessage);
                mCartMessageLinearLayout.addView(cartMessageView);
            }
        } else {
            mCartMessageLinearLayout.setVisibility(View.GONE);
            mHeaderViewBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the message list; the bottom divider keeps its current visibility.
     */
    public void setMessageLayoutVisible(boolean visible) {
        mCartMessageLinearLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the empty-cart panel while hiding the message list and its divider.
     */
    public void hideAll() {
        mShoppingCartEmptyLayout.setVisibility(View.VISIBLE);
        mCartMessageLinearLayout.setVisibility(View.GONE);
        mHeaderViewBottomLine.setVisibility(View.GONE);
    }

    public void setEmptyLayoutVisible(boolean visible) {
        mShoppingCartEmptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.look_go_btn) {
            // Opens the home activity on the Home tab.
            ActivityNavigator.startHomeActivity(getContext(), HomeTab.Home);

        }
    }
}
