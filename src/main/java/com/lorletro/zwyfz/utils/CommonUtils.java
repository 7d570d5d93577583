/*
 * Small Android helpers; dpToPx adds 0.5 before truncating, so 10 dp at density 2.75 gives 27.5 +
 * 0.5 = 28 pixels.
 */
package com.lorletro.zwyfz.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
