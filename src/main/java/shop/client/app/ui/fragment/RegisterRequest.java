/*
 * A Volley string request whose form parameters come from the fragment's fields at the moment
 * Volley builds the body, not from when the request was created.
 */
package shop.client.app.ui.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends StringRequest {
    final RegisterFragment fragment;

    RegisterRequest(RegisterFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "registerByEmail");
        params.put("email", fragment.emailInput.getText().toString());
        params.put("password", fragment.passwordInput.getText().toString());
        return params;
    }
}
