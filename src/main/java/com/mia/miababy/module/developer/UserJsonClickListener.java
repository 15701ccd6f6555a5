/*
 * Click handler on the developer screen's JSON view. When a user is logged in, it serializes the
 * current MYUser with pretty-printed Gson and shows the result in a dialog; otherwise it shows a
 * toast.
 */
package com.mia.miababy.module.developer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;

final class UserJsonClickListener implements View.OnClickListener {

    final DeveloperActivity activity;
    UserJsonClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            Toast.makeText(activity, "用户未登录~", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            MYUser user = UserSession.getCurrentUser();
            // Gson reads the object's fields by reflection and by default leaves out null fields,
            // so the dialog shows MYUser as Gson serializes it.
            String json = new GsonBuilder().setPrettyPrinting().create().toJson(user);

            new AlertDialog.Builder(activity)
                    .setTitle("User Json")
                    .setMessage(json)
                    .setPositiveButton("OK", null)
                    .show();

        } catch(Exception e) {
        }
    }
}
