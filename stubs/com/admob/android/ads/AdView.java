// Stand-in for the legacy AdMob SDK's AdView (only referenced by AdListener, which nothing creates).
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
