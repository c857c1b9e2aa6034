/*
 * Concrete game activity that only adds a debug log line after the base class finishes creating.
 */
package com.qihoo.minigame.sdk.webview.game;

import android.os.Bundle;
import android.util.Log;

public class H5MiniGameWebViewActivity extends BaseMiniGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fw_webs", "H5MiniGameWebViewActivity start");
    }

}
