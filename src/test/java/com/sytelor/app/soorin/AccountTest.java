/*
 * Drives the account screens in Robolectric against a test shop server: SMS and e-mail login,
 * registration, lost password, profile, addresses, wallet, orders and downloads. Each test builds
 * activities with open, types and clicks by view id, then waits with waitUntil for toasts, started
 * activities or visible views, because the replies arrive asynchronously. AccountActions exposes
 * the server's users, the SMS codes it sent and a set of action names to fail; tests fill that set
 * to reach error views and clear it before pressing retry.
 */
package com.sytelor.app.soorin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.ActivityAddresses;
import com.sytelor.app.soorin.activity.ActivityDownloads;
import com.sytelor.app.soorin.activity.ActivityLastOrders;
import com.sytelor.app.soorin.activity.LoginActivity;
import com.sytelor.app.soorin.activity.MainActivity;
import com.sytelor.app.soorin.activity.ProfileActivity;
import com.sytelor.app.soorin.activity.VerifySms;
import com.sytelor.app.soorin.activity.WalletActivity;
import com.sytelor.app.soorin.utils.AppSettings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.gorganantivirus.sr.android.R;
import shopserver.AccountActions;

public class AccountTest extends AppTestBase {
    AccountActions acc;
    AppSettings settings;

    @Before
    public void reset() {
        acc = AccountActions.of(server);
        acc.reset();
        // getInstance returns the instance for this application context, the same one the
        // activities get, so values set here reach them.
        settings = AppSettings.getInstance(app);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    static void type(Activity a, int id, String value) {
        text(a, id).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void toastIs(String expected) {
        // Waits instead of checking once, because the toast follows an asynchronous reply; the
        // expected text doubles as the failure message.
        assertTrue(expected, waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }

    static Intent started(Activity a, Class<?> type) {
        // peek waits for a start without consuming it; getNextStartedActivity then removes it, so
        // a later call looks for a newer start.
        assertTrue(waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static boolean shows(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    String s(int id) {
        return app.getString(id);
    }

    @Test
    public void smsLoginRefusesBadNumbersThenRegistersTheNewNumberAndOpensHome() {
        LoginActivity login = open(LoginActivity.class, null);
        // A number without the leading 0 and a 9-digit number are both refused, and smsCodes stays
        // empty, so no SMS request reached the server.
        for (String bad : new String[]{"9123456789", "091234567"}) {
            ShadowToast.reset();
            type(login, R.id.mobile_number_et, bad);
            click(login, R.id.login_sms_card);
            toastIs(s(R.string.enter_english_keyboard));
            assertNotNull(((android.widget.EditText) login.findViewById(R.id.mobile_number_et)).getError());
        }
        assertTrue(acc.smsCodes.isEmpty());
        // Persian digits after the leading 0 reach the server as ASCII.
        type(login, R.id.mobile_number_et, "0۹۱۲۳۴۵۶۷۸۹");
        click(login, R.id.login_sms_card);
        Intent intent = started(login, VerifySms.class);
        assertEquals("09123456789", intent.getStringExtra("number"));
        // exist is "false" because no user has this number yet.
        assertEquals("false", intent.getStringExtra("exist"));
        String code = acc.smsCodes.get("09123456789");

        VerifySms verify = open(VerifySms.class, intent);
        // A wrong code shows the invalid-code toast and keeps the screen open.
        type(verify, R.id.code_et, "1");
        click(verify, R.id.submit_card);
        toastIs(s(R.string.invalid_code_entered));
        type(verify, R.id.code_et, code);
        click(verify, R.id.submit_card);
        Intent home = started(verify, MainActivity.class);
        assertTrue(verify.isFinishing());
        assertEquals("09123456789", settings.getUserName());
        assertEquals("09123456789", acc.users.get(settings.getUserId()).optString("number"));
        // The drawer of the home screen opened from the intent shows the stored username.
        assertEquals("09123456789", text(open(MainActivity.class, home), R.id.username_drawer_tv).getText().toString());
    }

    @Test
    public void smsLoginTrimsThePrefixRetriesAFailureAndLogsAKnownNumberIn() {
        // With trimming on, 09121111111 reaches the server as 9121111111, as both the number extra
        // and the smsCodes key show.
        settings.setTrimPhonePrefix("yes");
        acc.failing.add("sendRegisterSms");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.mobile_number_et, "09121111111");
        click(login, R.id.login_sms_card);
        assertTrue(waitUntil(() -> shows(login, R.id.error_ll)));
        acc.failing.clear();
        // Retry resends the SMS request once the failure is cleared, without the number being
        // typed again.
        click(login, R.id.retry);
        assertEquals("9121111111", started(login, VerifySms.class).getStringExtra("number"));
        assertTrue(acc.smsCodes.containsKey("9121111111"));

        // With trimming off, the same number matches the existing user 1, so exist is "true" and
        // verifying logs in as user 1.
        settings.setTrimPhonePrefix("no");
        LoginActivity again = open(LoginActivity.class, null);
        type(again, R.id.mobile_number_et, "09121111111");
        click(again, R.id.login_sms_card);
        Intent intent = started(again, VerifySms.class);
        assertEquals("true", intent.getStringExtra("exist"));
        VerifySms verify = open(VerifySms.class, intent);
        type(verify, R.id.code_et, acc.smsCodes.get("09121111111"));
        click(verify, R.id.submit_card);
        started(verify, MainActivity.class);
        assertEquals("1", settings.getUserId());
    }

    @Test
    public void resendWaitsForTheCountdownAndChangeNumberGoesBackToLogin() {
        Intent intent = new Intent(app, VerifySms.class).putExtra("number", "09121111111").putExtra("exist", "true");
        VerifySms verify = open(VerifySms.class, intent);
        TextView resend = text(verify, R.id.send_again_tv);
        // The countdown starts at 60. After 30 seconds it reads 30 or 31, depending on which tick
        // has run, and resend stays disabled until the next 31 seconds pass.
        assertTrue(resend.getText().toString().contains("60"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.getText().toString().matches(".*\\b(30|31)\\b.*"));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        resend.performClick();
        toastIs(s(R.string.new_code_sent));
        assertTrue(acc.smsCodes.containsKey("09121111111"));
        click(verify, R.id.change_number_card);
        started(verify, LoginActivity.class);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void emailLoginChecksTheFieldsAndShowsServerAndNetworkFailures() {
        // The "email" register type swaps the SMS form for the e-mail form.
        settings.setRegisterType("email");
        LoginActivity login = open(LoginActivity.class, null);
        assertTrue(shows(login, R.id.login_email_number));
        assertFalse(shows(login, R.id.login_with_sms));
        click(login, R.id.go_login_email);
        // With both fields empty, the username-or-e-mail check fails first.
        toastIs(s(R.string.incorrect_username_email));
        type(login, R.id.email_phone_et, "user@example.com");
        type(login, R.id.email_pass_et, "12345");
        click(login, R.id.go_login_email);
        // A 5-character password fails the short-password check.
        toastIs(s(R.string.short_pw));
        type(login, R.id.email_pass_et, "wrong1");
        click(login, R.id.go_login_email);
        // A wrong password shows the server's own message text rather than a string resource.
        toastIs("نام کاربری یا رمز عبور درست نیست");
        acc.failing.add("loginByEmail");
        type(login, R.id.email_pass_et, "secret1");
        click(login, R.id.go_login_email);
        toastIs(s(R.string.connection_failed));
        acc.failing.clear();
        // Clicking again with the same fields succeeds once failures are cleared, so secret1 is
        // user 1's password.
        click(login, R.id.go_login_email);
        started(login, MainActivity.class);
        assertEquals("1", settings.getUserId());
    }

    @Test
    public void registerFormRegistersAndLostPasswordSendsANewOne() {
        settings.setRegisterType("email");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.go_register_ll);
        // Runs queued main-thread work, such as adding the register fragment, before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(login, R.id.fragmant_container));
        type(login, R.id.reg_email_et, "new@example");
        click(login, R.id.register_card);
        // The e-mail is checked before the still-empty password, so only the incorrect-e-mail
        // toast shows.
        toastIs(s(R.string.incorrect_email));
        type(login, R.id.reg_email_et, "new@example.com");
        // Exactly 6 characters, the shortest password RegisterFragment accepts.
        type(login, R.id.reg_pass_et, "abcdef");
        click(login, R.id.register_card);
        started(login, MainActivity.class);
        JSONObject user = acc.users.get(settings.getUserId());
        assertEquals("new@example.com", user.optString("email"));
        assertEquals("abcdef", user.optString("password"));

        LoginActivity lost = open(LoginActivity.class, null);
        type(lost, R.id.email_phone_et, "user@example.com");
        acc.failing.add("lostPassword");
        click(lost, R.id.lost_pass_ll);
        assertTrue(waitUntil(() -> shows(lost, R.id.error_ll)));
        acc.failing.clear();
        click(lost, R.id.retry);
        toastIs(s(R.string.new_password_sent));
        // The lost-password request changed user 1's password away from secret1.
        assertFalse("secret1".equals(acc.users.get("1").optString("password")));
    }

    @Test
    public void profileLoadsSavesAndRetriesAndReachesAddressesAndDownloads() {
        // Setting the id directly acts as logged-in user 1 without going through a login.
        settings.setUserId("1");
        acc.failing.add("getProfileDetails");
        ProfileActivity profile = open(ProfileActivity.class, null);
        assertTrue(waitUntil(() -> shows(profile, R.id.error_ll)));
        acc.failing.clear();
        click(profile, R.id.retry);
        assertTrue(waitUntil(() -> "سارا".equals(text(profile, R.id.name_et).getText().toString())));
        assertEquals("احمدی", text(profile, R.id.family_et).getText().toString());
        assertEquals("user@example.com", text(profile, R.id.email_et).getText().toString());
        assertEquals("سارا", text(profile, R.id.display_name_et).getText().toString());

        type(profile, R.id.display_name_et, "سارا ا");
        acc.failing.add("setProfileDetails");
        click(profile, R.id.save_profile_card);
        assertTrue(waitUntil(() -> shows(profile, R.id.error_ll)));
        acc.failing.clear();
        click(profile, R.id.retry);
        toastIs(s(R.string.your_data_saved_successfully));
        assertEquals("سارا ا", acc.users.get("1").optString("display_name"));
        // After the save, the display name field still holds the new value once loading has ended.
        assertTrue(waitUntil(() -> !shows(profile, R.id.loading_ll)));
        assertEquals("سارا ا", text(profile, R.id.display_name_et).getText().toString());

        click(profile, R.id.shipping_address_card);
        assertEquals("shipping", started(profile, ActivityAddresses.class).getStringExtra("type"));
        click(profile, R.id.downloads_card);
        started(profile, ActivityDownloads.class);
    }

    @Test
    public void addressesLoadAndSaveAndShippingCanCopyBilling() throws Exception {
        settings.setUserId("1");
        ActivityAddresses billing = open(ActivityAddresses.class, new Intent(app, ActivityAddresses.class).putExtra("type", "billing"));
        assertTrue(waitUntil(() -> "سارا".equals(text(billing, R.id.first_name_et).getText().toString())));
        assertEquals("09121111111", text(billing, R.id.billing_phone_et).getText().toString());
        // The copy-from-billing control is hidden on the billing form; the shipping form uses it.
        assertFalse(shows(billing, R.id.request_billing));
        type(billing, R.id.city_et, "کرج");
        click(billing, R.id.submit_card);
        toastIs(s(R.string.successfully_saved));
        assertTrue(billing.isFinishing());
        assertEquals("کرج", acc.users.get("1").getJSONObject("billing").getString("city"));

        ActivityAddresses shipping = open(ActivityAddresses.class, new Intent(app, ActivityAddresses.class).putExtra("type", "shipping"));
        assertTrue(waitUntil(() -> !shows(shipping, R.id.loading_ll)));
        assertEquals("", text(shipping, R.id.first_name_et).getText().toString());
        assertFalse(shows(shipping, R.id.billing_extras_LL));
        click(shipping, R.id.request_billing);
        assertTrue(waitUntil(shipping::isFinishing));
        // Copying billing fills the shipping form, saves it and closes the screen, so the saved
        // shipping has billing's name and the city saved just above.
        assertEquals("سارا", text(shipping, R.id.first_name_et).getText().toString());
        JSONObject saved = acc.users.get("1").getJSONObject("shipping");
        assertEquals("سارا", saved.getString("first_name"));
        assertEquals("کرج", saved.getString("city"));
    }

    @Test
    public void walletOrdersAndDownloadsShowTheUsersData() {
        settings.setUserId("1");
        WalletActivity wallet = open(WalletActivity.class, null);
        // The balance appears with its digits grouped, as in 250,000.
        assertTrue(waitUntil(() -> text(wallet, R.id.amount_tv).getText().toString().startsWith("250,000")));

        ActivityLastOrders orders = open(ActivityLastOrders.class, null);
        RecyclerView list = orders.findViewById(R.id.last_orders_recycler);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2));
        // findViewById returns the first row's view, so the first listed order is 1002, put into
        // the order_number string in place of xxxx.
        assertEquals(s(R.string.order_number).replace("xxxx", "1002"), text(orders, R.id.order_number_tv).getText().toString());

        ActivityDownloads downloads = open(ActivityDownloads.class, null);
        RecyclerView files = downloads.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> files.getChildCount() == 1));
        assertFalse(shows(downloads, R.id.no_dl_tv));
        // The tap goes through DownloadClickListener, giving an ACTION_VIEW intent for the file's
        // link under the server base.
        files.getChildAt(0).performClick();
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.data.base + "files/p104.pdf", view.getDataString());

        // User 2 has no downloads, so the no-downloads text shows.
        settings.setUserId("2");
        ActivityDownloads none = open(ActivityDownloads.class, null);
        assertTrue(waitUntil(() -> shows(none, R.id.no_dl_tv)));
    }
}
