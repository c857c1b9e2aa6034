/*
 * Dialog in the SDK's dialog style and alert layout. The constructor looks up a message view, a
 * custom-content container and two buttons. Each setter fills one part and makes it visible; a
 * part never set keeps whatever visibility the layout gives it.
 */
package com.qihoo.minigame.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo.minigame.sdk.R;

/**
 * SDK通用弹窗：提示文字、自定义内容和左右两个按钮，未设置的部分不显示
 */
public class MyDialog extends Dialog {
    private final TextView mMessageView;
    private final FrameLayout mCustomView;
    private final Button mLeftButton;
    private final Button mRightButton;

    public MyDialog(Context context) {
        super(context, R.style.qh_sdk_dialog);
        setContentView(R.layout.qh_sdk_alert_dialog);
        mMessageView = findViewById(R.id.message);
        mCustomView = findViewById(R.id.my_custom);
        // The left button is the view with id button_ok and the right one is button_cancel.
        mLeftButton = findViewById(R.id.button_ok);
        mRightButton = findViewById(R.id.button_cancel);
    }

    public void setCustomView(View view) {
        // Adds without removing earlier children, so repeated calls stack views; the container's
        // own visibility is left unchanged.
        mCustomView.addView(view);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(View.VISIBLE);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(mLeftButton, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(mRightButton, text, listener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
