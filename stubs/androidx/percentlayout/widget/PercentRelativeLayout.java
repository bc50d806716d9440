// Replacement for androidx.percentlayout's PercentRelativeLayout (not served here): a RelativeLayout.
package androidx.percentlayout.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }
}
