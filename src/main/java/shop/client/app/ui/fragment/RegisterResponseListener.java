/*
 * Handles the register reply: a JSON object whose state is true logs the new user in and opens
 * MainActivity; any other state shows the reply's msg.
 */
package shop.client.app.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.sytelor.app.soorin.activity.BaseDrawerActivity;
import com.sytelor.app.soorin.activity.MainActivity;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<String> {
    final RegisterFragment fragment;

    RegisterResponseListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        BaseDrawerActivity activity = fragment.host();
        activity.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(response);
            // state is compared as text ignoring case, so a JSON true and the string "TRUE" both
            // count.
            if (json.get("state").toString().equalsIgnoreCase("true")) {
                // A new account is logged in at once, like the SMS register.
                activity.settings.setUsername(fragment.emailInput.getText().toString());
                activity.settings.setUserId(json.get("userId").toString());
                Toast.makeText(activity, R.string.successfully_registered, Toast.LENGTH_SHORT).show();
                // Finishing the host after starting MainActivity means Back does not return to the
                // login screen.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                Toast.makeText(activity, json.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, such as a reply that is not JSON or lacks state, userId or msg, ends
            // in the connection-failed toast.
            Toast.makeText(activity, R.string.connection_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
