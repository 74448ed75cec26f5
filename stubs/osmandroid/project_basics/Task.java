// Small working replacement for project_basics' Task (not served by any registry here): opens a
// package's store page, or shares a text with that page's link.
package osmandroid.project_basics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Task {
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void RateApp(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
    }

    public static void ShareApp(Activity activity, String packageName, String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + STORE_PAGE + packageName);
        activity.startActivity(Intent.createChooser(share, subject));
    }
}
