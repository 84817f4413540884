/*
 * On a failed register request, calls the host's hideErrorAndLoading and shows the
 * connection-failed toast; the form's fields are left as they are.
 */
package shop.client.app.ui.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.gorganantivirus.sr.android.R;

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterFragment fragment;

    RegisterErrorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.host().hideErrorAndLoading();
        Toast.makeText(fragment.getActivity(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
    }
}
