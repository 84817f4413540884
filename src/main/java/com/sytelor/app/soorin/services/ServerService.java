/*
 * A background service that checks the app license once, when it is created. Each check adds one
 * to a retry counter that the response and error listeners also read. Those listeners call
 * checkLicense again until the counter equals three.
 */
package com.sytelor.app.soorin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class ServerService extends Service {


    /**
     * Goes up before each request, so the first check makes it 1 and at most three requests go
     * out.
     */
    int retryCount = 0;

    public ServerService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        checkLicense();

    }

    final void checkLicense() {
        AppSettings.getInstance(ServerService.this);
        retryCount += 1;


        String domain = this.getResources().getString(R.string.HOST_ADDRESS);
        // The host resource must contain a slash, and the domain is the text before the first one:
        // for example, host/path gives host.
        domain = domain.substring(0, domain.indexOf("/"));

        LicenseRequest stringRequest = new LicenseRequest(ServerService.this, Request.Method.POST,
                this.getResources().getString(R.string.LICENSE_CHECKER),
                new ServerResponseListener(ServerService.this), new ServerErrorListener(this), domain);


        stringRequest.setShouldCache(false);
        // A maximum of -1 retries means Volley itself never resends the request, so any retry
        // comes from the listeners.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1));
        General.getInstance().addToRequestQueue(stringRequest);
    }

}
