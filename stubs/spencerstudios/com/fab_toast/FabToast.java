// Small working replacement for FabToast (not served by any registry here): shows the text in a
// plain android.widget.Toast; the type and position are not styled.
package spencerstudios.com.fab_toast;

import android.content.Context;
import android.widget.Toast;

public class FabToast {
    public static Toast makeText(Context context, String text, int length, int type, int position) {
        return Toast.makeText(context, text, length);
    }
}
