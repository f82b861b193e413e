/*
 * Gates entry to the web player behind a one-time privacy-policy consent. Each resume reads the
 * IS_AGREED flag from the default shared preferences. If it is set, the activity launches
 * WebPlayerActivity and finishes. Otherwise it shows a dialog whose agree button stores the flag
 * and launches the player, and whose reject button only finishes.
 */
package systems.calnerio.rpgmakermv;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.widget.TextView;

public class StartActivity extends AppCompatActivity {
    SharedPreferences preference;
    AlertDialog shownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // onResume reads this field, so it must be assigned here, since onCreate runs before
        // onResume.
        preference = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("StartLog","start");
        boolean isAgreed = preference.getBoolean("IS_AGREED", false);
        Log.i("StartLog","isAgreed = "+isAgreed);
        if (isAgreed) {
            // 已经同意隐私政策
            startActivity(new Intent(this, WebPlayerActivity.class));
            finish();
            return;
        }

        Log.i("StartLog","predia");
        // onResume can run again while the dialog is still up, for example after returning from
        // the opened link, and this guard keeps a second dialog from stacking.
        if (shownDialog != null && shownDialog.isShowing()) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("用户需知");
        SpannableString str =  new SpannableString("欢迎使用本应用!为了保护您的隐私安全和使用安全，请您务必仔细阅读我们的《隐私政策》。如您同意，请点击“同意”开始接受我们的服务。");
        // Characters 35 to 40 (end 41 is exclusive) are the bracketed policy title 《隐私政策》, which
        // is made both bold and a link.
        str.setSpan(new StyleSpan(Typeface.BOLD), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new URLSpan("https://docs.example/privacy-policy"), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(this);
        view.setText(str);
        // Without this movement method, taps on the URLSpan do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setPadding(10,10,10,10);
        dialog.setView(view);
        // The user cannot dismiss the dialog with back or an outside tap, so they must choose a
        // button.
        dialog.setCancelable(false);
        dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("IS_AGREED", true);
                editor.apply();
                startActivity(new Intent(StartActivity.this, WebPlayerActivity.class));
                finish();
            }
        });
        dialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Rejecting leaves the flag unset, so the dialog appears again on the next launch.
                finish();
            }
        });
        shownDialog = dialog.create();
        shownDialog.show();
        Log.i("StartLog","dia show");
    }
}
