package com.sytelor.app.soorin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

/**
 * Launcher: loads the site's config, stores it and opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    AppSettings appConfig;
    AppSettings settings;
    int retryCount;
    AlertDialog dialog;
    AlertDialog.Builder pendingUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        appConfig = AppSettings.getInstance(this);
        settings = appConfig;
        sendRequest();
    }

    void sendRequest() {
        retryCount++;
        findViewById(R.id.error_ll).setVisibility(View.GONE);
        findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
        Request<String> request = new ConfigRequest(Request.Method.POST, General.getInstance().getHostUrl(), new SplashConfigListener(this), new SplashErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    /**
     * Stores the config values the screens read that SplashConfigListener does not, then shows a
     * pending update prompt or goes on.
     */
    void applyConfig(JSONObject json) {
        try {
            appConfig.setMainItemsJson(json.getJSONArray("main_items").toString());
        } catch (Exception ignore) {
        }
        try {
            appConfig.setSupportNumber(json.get("support_number").toString());
        } catch (Exception ignore) {
        }
        try {
            appConfig.setCartWithoutLogin(json.get("cart_without_login").toString());
        } catch (Exception ignore) {
        }
        try {
            appConfig.setTrimPhonePrefix(json.get("trim_phone_prefix").toString());
        } catch (Exception ignore) {
        }
        if (pendingUpdateDialog != null) {
            pendingUpdateDialog.setOnCancelListener(new SplashCancelListener(this, json));
            dialog = pendingUpdateDialog.show();
        } else {
            proceed(json);
        }
    }

    /**
     * Posted, so the home screen opens after SplashConfigListener has stored the remaining keys.
     */
    void proceed(JSONObject json) {
        new Handler(Looper.getMainLooper()).post(new SplashStartRunnable(this));
    }

    void openNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Runs the given action (it hides the progress), then shows the error view whose retry button
     * sends the config request again.
     */
    void showRetryView(Runnable runnable) {
        runnable.run();
        findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.retry).setOnClickListener(new RunnableClickListener(this, new SplashRunnable(this)));
    }

    void hideErrorAndLoading() {
        findViewById(R.id.error_ll).setVisibility(View.GONE);
        findViewById(R.id.loading_ll).setVisibility(View.GONE);
    }
}
