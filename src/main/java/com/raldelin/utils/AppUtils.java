package com.raldelin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.raldelin.R;
import com.raldelin.activities.welcome.WelcomeScreenActivity;
import com.raldelin.interfaces.DialogCallBack;
import com.raldelin.interfaces.NetworkListener;
import com.raldelin.network.ApiCall;
import com.raldelin.network.ApiInterface;
import com.raldelin.network.RestApi;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: messages, network state, sign-out, the report dialog, and the
 * date and amount formats.
 */
public class AppUtils {

    /** The server's date-time, in UTC (callers set the zone on this shared instance). */
    public static final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** A date-only filter value sent to the server. */
    public static final SimpleDateFormat serverdateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /** Dates as shown and picked on screen. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    /** Times as shown and picked on screen, e.g. "04:30 PM". */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
    public static final SimpleDateFormat time24HourFormat = new SimpleDateFormat("HH:mm");
    /** The on-screen date and time joined by a space. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");

    private static final Pattern ESCAPED = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static void showSnackBar(View view, Context context, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Signs the user out: every preference is cleared except that the tutorial stays seen, and
     * the welcome screen opens in a fresh task.
     */
    public static void unAuthorizedUser(Activity activity) {
        AppSharedPreference.getInstance().clearAllPrefs(activity);
        AppSharedPreference.getInstance().putBoolean(activity, "walkthrough_status", true);
        activity.startActivity(new Intent(activity, WelcomeScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }

    /** As unAuthorizedUser, first showing the server's message. */
    public static void unAuthorizedUserWithMessage(Activity activity, String message) {
        showToast(activity, message);
        unAuthorizedUser(activity);
    }

    /**
     * With a callBack (challenge completion, dialogType "3"), asks the loser to pay the stake to
     * ngoName, the winner being name and the loser otherName; a userId of -2 marks a draw, paid
     * by half. The answer goes to callBack. Otherwise asks to report the post (dialogType "1") or
     * user ("2") id owned by userId; on yes `reportfeed` is posted and its answer reaches
     * listener under request code 0.
     */
    public static void openReportDialog(final Activity activity, final NetworkListener listener, final DialogCallBack callBack,
                                        final Object id, final Object userId, final String type, String dialogType,
                                        String name, String otherName, String ngoName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        if (callBack != null) {
            String message = Integer.valueOf(-2).equals(userId)
                    ? "The challenge ended in a draw. Donate half of the stake to " + ngoName + "?"
                    : name + " won the challenge against " + otherName + ". Donate the stake to " + ngoName + "?";
            builder.setMessage(message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.listener(true);
                        }
                    })
                    .setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.listener(false);
                        }
                    });
        } else {
            builder.setTitle(R.string.report)
                    .setMessage("2".equals(dialogType) ? "Report this user?" : "Report this post?")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.report, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!isInternetAvailable(activity)) {
                                showToast(activity, activity.getString(R.string.no_internet));
                                return;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("user_id", AppSharedPreference.getInstance().getString(activity, "user_id"));
                            map.put("feed_id", "" + id);
                            map.put("feed_user_id", "" + userId);
                            map.put("type", type);
                            ApiInterface apiInterface = RestApi.createService(activity, ApiInterface.class,
                                    AppSharedPreference.getInstance().getString(activity, "access_token"));
                            ApiCall.getInstance().hitService(activity, apiInterface.reportFeed(map), listener, 0, null);
                        }
                    });
        }
        builder.show();
    }

    public static void showCustomAlertDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    public static void dimDialogBackground(Dialog dialog) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
    }

    /** A new file for a camera or gallery image. */
    public static File getFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "RaldeLin");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** A server date-time (UTC) as local on-screen "date time", e.g. "05/14/2024 04:30PM". */
    public static String formatString(String serverDate) throws ParseException {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat("MM/dd/yyyy hh:mmaa").format(utc.parse(serverDate));
    }

    /** Groups thousands and keeps up to two decimals: 1234.5 gives "1,234.5", 1000 gives "1,000". */
    public static String formatDecilalPointers(double value) {
        return new DecimalFormat("#,##0.##").format(value);
    }

    /** Escapes the characters outside the Basic Multilingual Plane (emoji) as \\uXXXX pairs. */
    public static String encodeSmiley(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isSurrogate(c))
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /** Turns the \\uXXXX escapes written by encodeSmiley back into characters. */
    public static String smileyParser(String text) {
        if (text == null)
            return null;
        Matcher m = ESCAPED.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(sb);
        return sb.toString();
    }
}
