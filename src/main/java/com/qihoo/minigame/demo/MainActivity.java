/*
 * On launch, hands a fixed game URL to the SDK and closes itself one second later, so the activity
 * only starts the game. It also has two helpers. One downloads a zip archive and unpacks it into
 * the SDK's unzip path, logging progress and errors. The other shows a dialog with an editable
 * game URL and starts that game when the text begins with "http".
 */
package com.qihoo.minigame.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;
import com.qihoo.minigame.sdk.httpwork.HttpUtils;
import com.qihoo.minigame.sdk.utils.BaseUtils;
import com.qihoo.minigame.sdk.webview.kernel.UnZipUtils;
import com.qihoo.minigame.sdk.widget.MyDialog;
import com.qihoo.minigame.sdk.widget.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

public class MainActivity extends Activity {

    /**
     * Archive address read by downloadKernel.
     */
    String urls = "http://cdn.example/media/kernel.zip";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QihooMiniGameSdk.startGame(this, "http://games.example/home/demo/perfect_cut/index.html");
        // The Runnable goes to the handler from BaseUtils with a 1000 ms delay, so finish() runs
        // after startGame has been called rather than during onCreate.
        BaseUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    /**
     * 下载内核
     */
    private void downloadKernel(final Context context) {
        HttpUtils.downloadFile(urls,true, new HttpUtils.HttpDownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                Log.d("fw_webview", "download filePath=" + filePath);
                // The target directory comes from UnZipUtils, so the file is unpacked wherever
                // that class expects to find it.
                String unzip = UnZipUtils.unzipPath(context);
                Log.d("fw_webview", "download unzip=" + unzip);
                // All four listener callbacks are empty, so progress, completion and failure of
                // the unpacking are not observed here.
                UnZipUtils.UnZipFile(context, filePath, unzip, new UnZipUtils.ZipListener() {
                    @Override
                    public void zipStart() {

                    }

                    @Override
                    public void zipProgress(int progress) {

                    }

                    @Override
                    public void zipSuccess() {

                    }

                    @Override
                    public void zipFail(String fileName) {
                        
                    }
                });
            }

            @Override
            public void onProgress(Call call, long fileTotalSize, long fileDowningSize, int percent) {
                Log.d("fw_webview", "download fileTotalSize=" + fileTotalSize + ",fileDowningSize=" + fileDowningSize + ",percent=" + percent);
            }

            @Override
            public void onFailure(IOException e) {
                // A failed download is only logged; nothing is retried or shown to the user.
                Log.d("fw_webview", "download e=" + e.toString());
            }

        });
    }

    /**
     * 测试用的弹窗
     */
    private void showOpenGameDialog(){
        final MyDialog dialog = new MyDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.qh_sdk_open_game_dialog_layout, null);
        dialog.setCustomView(view);
        // Touching outside the dialog dismisses it, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final EditText editText = view.findViewById(R.id.qh_sdk_test_showmsg);
        Button cancelBtn = view.findViewById(R.id.qh_sdk_test_cancel_msg);
        Button okBtn = view.findViewById(R.id.qh_sdk_test_ok_msg);
        String url = "http://games.example/home/demo/perfect_cut/index.html";
        // Prefilled with the same game URL that onCreate launches, so the user can confirm it as
        // is or edit it.
        editText.setText(url);
        //取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing: no toast and no dismiss.
                if(editText!=null && !TextUtils.isEmpty(editText.getText().toString())){
                    String url = editText.getText().toString();
                    if(url.startsWith("http")) {
                        QihooMiniGameSdk.startGame(MainActivity.this, url);
                    }
                    else{
                        ToastUtils.show("请输入合法的网址");
                    }
                }
            }
        });
    }
}
