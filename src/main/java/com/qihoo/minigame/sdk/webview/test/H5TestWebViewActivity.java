/*
 * Hosts a web page in the upper part of the screen and a measured test panel along the bottom, for
 * exchanging bridge messages with the page by hand. Messages the page sends through the qh
 * JavaScript interface are handled by FromWebJSHandler, which passes them to a listener that
 * formats them into the panel's text box. The panel's send button opens a dialog whose spinner
 * picks one of the samples built in initData. Each sample is turned into JSON by generData or
 * generAdData, can be edited, and is then pushed to the page through ClientToJSHandler. A rotating
 * loading overlay is shown on page start and removed on page finish.
 */
package com.qihoo.minigame.sdk.webview.test;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.listener.MsgLogPrintListener;
import com.qihoo.minigame.sdk.webview.ads.AdvertInfo;
import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;
import com.qihoo.minigame.sdk.webview.common.ClientToJSHandler;
import com.qihoo.minigame.sdk.webview.common.FromWebJSHandler;
import com.qihoo.minigame.sdk.webview.common.JsonFormat;
import com.qihoo.minigame.sdk.webview.common.WebData;
import com.qihoo.minigame.sdk.webview.common.WebMsgCommonInfo;
import com.qihoo.minigame.sdk.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class H5TestWebViewActivity extends BaseWebActivity {

    /**
     * Natural pixel height of the bottom test panel. It is set only in initWebview and read by
     * addTestView for the panel's layout height, so the panel and the web view work from one
     * measured value.
     */
    private int deepTestHeight;
    /**
     * Text box in the test panel that shows the last message received from the page; it stays null
     * until test() finds it.
     */
    private EditText mClientShowReceivedmsg;
    /**
     * Percentage label inside the current loading overlay; it stays null until showLoading first
     * runs.
     */
    private TextView mShowPercentNumber;
    /**
     * Animator that turns the loading image; it is kept so that a later showLoading or hideLoading
     * can cancel it.
     */
    private ValueAnimator mLoadingAnimator;
    /**
     * Samples shown in the dialog spinner; initData rebuilds the list each time the dialog opens.
     */
    private List<TestModel> dataList;
    private TestAdapter adapter;
    private FromWebJSHandler mFromWebJSHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fw_webs", "H5TestWebViewActivity start");
        addTestView();
        hideTitle();
        // Page scripts reach the bridge registered below, so JavaScript is switched on whenever
        // the settings have it off.
        if (!getSettings().getJavaScriptEnabled()) {
            Log.d("fw_webs", "可以设置了");
            getSettings().setJavaScriptEnabled(true);
        }
        // Each message the handler passes back is formatted and shown in the panel. The null check
        // covers the case where the panel was never built because addTestView swallowed an
        // exception.
        mFromWebJSHandler = new FromWebJSHandler(this, getWebView(), new MsgLogPrintListener() {
            @Override
            public void onResult(String msg) {
                if (mClientShowReceivedmsg != null) {
                    String jsonstr = JsonFormat.format(msg);
                    mClientShowReceivedmsg.setText(jsonstr);
                }
            }
        });
        // Page scripts reach the handler under the name qh.
        setJsInterface(mFromWebJSHandler, "qh");
    }

    @Override
    public void setPageStart() {
        super.setPageStart();
        showLoading();
    }

    @Override
    public void setPageFinished(boolean isSuccess) {
        super.setPageFinished(isSuccess);
        hideLoading();
    }

    @Override
    public void onWebProgressChanged(int progress) {
        super.onWebProgressChanged(progress);
        // Progress events that arrive before the first showLoading are skipped, because the label
        // does not exist yet.
        if (mShowPercentNumber != null) {
            mShowPercentNumber.setText(progress + "%");
        }
    }


    @Override
    public void initWebview() {
        try {
            // The web view is pinned to the top and takes the screen height left over by the
            // panel's natural height; for example, a 1920 px screen and a 600 px panel give a 1320
            // px web view.
            deepTestHeight = getTestViewHeight();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - deepTestHeight);
            flp.rightMargin = 0;
            flp.leftMargin = 0;
            flp.gravity = Gravity.TOP;
            setWebViewParams(flp);
        } catch (Exception e) {
        }
        // The layout params are set before the base setup runs; if an exception is thrown above,
        // it is ignored and the base setup still runs.
        super.initWebview();
    }

    /**
     * 添加底部测试view
     */
    private void addTestView() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The panel spans the full width, uses deepTestHeight as its height and is pinned to
            // the bottom, under the web view laid out by initWebview.
            final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, deepTestHeight);
            flp.rightMargin = 0;
            flp.leftMargin = 0;
            flp.gravity = Gravity.BOTTOM;
            LayoutInflater inflater = LayoutInflater.from(this);
            // The panel is inflated without a parent, so the params above decide its size when it
            // is added.
            View view = inflater.inflate(R.layout.qh_sdk_test_webother, null);
            addBrowserView(flp, view);
            // Wires the send button and the received-message box from this inflated panel.
            test(view);
        } catch (Exception e) {
        }
    }

    /**
     * Measures a throwaway copy of the panel layout with UNSPECIFIED specs in both directions, so
     * the result is the layout's natural height with no parent limits; the width is only logged.
     */
    private int getTestViewHeight() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.qh_sdk_test_webother, null);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        Log.d("fw_test", "measure width=" + width + " height=" + height);
        return height;
    }

    @Override
    public void showLoading() {
        // mLoadingParentView comes from the base activity. Each call adds a fresh overlay layout
        // to it, and hideLoading removes the overlays again.
        mLoadingParentView.setVisibility(View.VISIBLE);
        final View root = View.inflate(this, R.layout.qh_sdk_game_loading_layout, null);
        mLoadingParentView.addView(root,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView loadingImg = root.findViewById(R.id.qh_sdk_gif_loading);
        mShowPercentNumber = root.findViewById(R.id.show_number_percent);
        // A page start before the last one finished leaves its animator running; it is cancelled
        // here so that only one turns.
        if (null != mLoadingAnimator) {
            mLoadingAnimator.cancel();
        }
        // Runs from 0 to 360 degrees every 1600 ms on a linear curve and restarts forever, giving
        // one even full turn every 1.6 s until cancelled.
        mLoadingAnimator = ValueAnimator.ofInt(0, 360);
        mLoadingAnimator.setDuration(1600);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                loadingImg.setRotation(curValue);
            }
        });
        mLoadingAnimator.start();
    }

    @Override
    public void hideLoading() {
        // The field is cleared only when the animator was running; a stopped animator is left in
        // place for showLoading to replace.
        if (null != mLoadingAnimator && mLoadingAnimator.isRunning()) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        if (null == mLoadingParentView) {
            return;
        }
        // Removing all children drops every overlay added by earlier showLoading calls.
        mLoadingParentView.removeAllViews();
        mLoadingParentView.setVisibility(View.GONE);
    }

    /**
     * The left title button does nothing on this screen.
     */
    @Override
    public void clickLeftBtn() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bridge handler, then stops the animator and clears the overlay.
        mFromWebJSHandler.onDestroy();
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the bridge handler after the base activity has seen
        // them.
        mFromWebJSHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Binds the panel's send button to open the sample dialog and keeps the received-message box
     * for the bridge listener.
     */
    private void test(View view) {
        Button sendbtn = view.findViewById(R.id.qh_edit_send);
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        mClientShowReceivedmsg = view.findViewById(R.id.qh_edit_show);
    }

    /**
     * Each call builds a new dialog, sample list and adapter. The dialog closes only on cancel or
     * a touch outside, so several messages can be sent from one dialog.
     */
    private void showDialog() {
        MyDialog dialog = new MyDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogview = inflater.inflate(R.layout.qh_sdk_test_dialog_ttt, null);
        dialog.setCustomView(dialogview);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Spinner spinner = dialogview.findViewById(R.id.qh_sdk_test_spinner);
        EditText edittext = dialogview.findViewById(R.id.qh_sdk_test_showmsg);
        Button cancel = dialogview.findViewById(R.id.qh_sdk_test_cancel_msg);
        Button send = dialogview.findViewById(R.id.qh_sdk_test_ok_msg);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text sends nothing. Text that contains any of the three ad event names
                // anywhere goes through adEventToWeb, and all other text goes through eventToWeb;
                // for example, the clientAdShow sample, or any edited text that still holds that
                // word, takes the ad path.
                if (null != edittext && !TextUtils.isEmpty(edittext.getText().toString())) {
                    String text = edittext.getText().toString();
                    if (text.contains("clientAdDestroy") || text.contains("clientAdClose")
                            || text.contains("clientAdShow")) {
                        ClientToJSHandler.adEventToWeb(getWebView(), text);
                    } else {
                        ClientToJSHandler.eventToWeb(getWebView(), text);
                    }
                }
            }
        });
        // dataList must be filled before the adapter and the selection listener use it.
        initData();
        adapter = new TestAdapter(this, dataList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen builder matches the object that initData set on the sample, and its
                // JSON passes through JsonFormat.format into the text box for editing.
                if (null != dataList.get(position)) {
                    int type = dataList.get(position).getType();
                    // type 1 marks ad events
                    if (type == 1) {
                        String temp = generAdData(dataList.get(position).getAdvertInfo());
                        edittext.setText(JsonFormat.format(temp));
                    } else {
                        String temp = generData(dataList.get(position).getInfo());
                        edittext.setText(JsonFormat.format(temp));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected the box is cleared, so the send button then sends nothing.
                edittext.setText("");
            }
        });
    }

    /**
     * Builds the JSON for a non-ad sample. evtType is always written, while the other top-level
     * and data fields are written only when non-empty. A null info gives an empty string, and any
     * exception during building leaves the result empty.
     */
    private String generData(WebMsgCommonInfo webinfo) {
        if (webinfo == null) {
            return "";
        }
        String msg = "";
        try {
            JSONObject base = new JSONObject();
            base.put("evtType", webinfo.getEvtType());
            if (!TextUtils.isEmpty(webinfo.getActionId())) {
                base.put("actionId", webinfo.getActionId());
            }
            if (!TextUtils.isEmpty(webinfo.getErrMsg())) {
                base.put("errMsg", webinfo.getErrMsg());
            }
            if (!TextUtils.isEmpty(webinfo.getErrCode())) {
                base.put("errCode", webinfo.getErrCode());
            }
            if (null != webinfo.getData()) {
                WebData data = webinfo.getData();
                JSONObject temp = new JSONObject();
                if (!TextUtils.isEmpty(data.getGameId())) {
                    temp.put("gameId", data.getGameId());
                }
                if (!TextUtils.isEmpty(data.getGameUrl())) {
                    temp.put("gameUrl", data.getGameUrl());
                }
                if (!TextUtils.isEmpty(data.getGameName())) {
                    temp.put("gameName", data.getGameName());
                }
                String evttype = webinfo.getEvtType();
                // isConnected is a boolean with no empty state, so it is written only for the two
                // network events; without this check every sample that has data would carry it.
                if (!TextUtils.isEmpty(evttype) && (evttype.equals("networkStatusChange")
                        || evttype.equals("getNetworkStatus")
                )) {
                    temp.put("isConnected", data.isConnected());
                }
                if (!TextUtils.isEmpty(data.getNetworkType())) {
                    temp.put("networkType", data.getNetworkType());
                }
                if (!TextUtils.isEmpty(data.getDeviceOrientation())) {
                    temp.put("deviceOrientation", data.getDeviceOrientation());
                }
                if (!TextUtils.isEmpty(data.getMotionAlpha())) {
                    temp.put("motionAlpha", data.getMotionAlpha());
                }
                if (!TextUtils.isEmpty(data.getBeta())) {
                    temp.put("beta", data.getBeta());
                }
                if (!TextUtils.isEmpty(data.getGamma())) {
                    temp.put("gamma", data.getGamma());
                }
                if (!TextUtils.isEmpty(data.getKey())) {
                    temp.put("key", data.getKey());
                }
                if (!TextUtils.isEmpty(data.getDataToSave())) {
                    temp.put("dataToSave", data.getDataToSave());
                }
                if (!TextUtils.isEmpty(data.getDataToGet())) {
                    temp.put("dataToGet", data.getDataToGet());
                }
                if (!TextUtils.isEmpty(data.getLatitude())) {
                    temp.put("latitude", data.getLatitude());
                }
                if (!TextUtils.isEmpty(data.getLongitude())) {
                    temp.put("longitude", data.getLongitude());
                }
                if (!TextUtils.isEmpty(data.getSpeed())) {
                    temp.put("speed", data.getSpeed());
                }
                if (!TextUtils.isEmpty(data.getAccuracy())) {
                    temp.put("accuracy", data.getAccuracy());
                }
                if (!TextUtils.isEmpty(data.getAltitude())) {
                    temp.put("altitude", data.getAltitude());
                }
                if (!TextUtils.isEmpty(data.getVerticalAccuracy())) {
                    temp.put("verticalAccuracy", data.getVerticalAccuracy());
                }
                if (!TextUtils.isEmpty(data.getHorizontalAccuracy())) {
                    temp.put("horizontalAccuracy", data.getHorizontalAccuracy());
                }
                if (!TextUtils.isEmpty(data.getClipboardData())) {
                    temp.put("clipboardData", data.getClipboardData());
                }
                if (!TextUtils.isEmpty(data.getInterval())) {
                    temp.put("interval", data.getInterval());
                }
                if (!TextUtils.isEmpty(data.getKeepScreenOn())) {
                    temp.put("keepScreenOn", data.getKeepScreenOn());
                }
                // A data object with no fields is left out. For example, the networkStatusChange
                // sample yields evtType networkStatusChange plus data holding isConnected true and
                // networkType wifi|2g|3g|4g|unknown|none, while onShow, which has no data, yields
                // only evtType.
                if (temp.length() > 0) {
                    base.put("data", temp);
                }
            }
            msg = base.toString();
        } catch (Exception e) {
        }
        return msg;
    }

    /**
     * Builds the JSON for an ad sample in the same shape as generData, but without actionId; a
     * null info or any exception also gives an empty string.
     */
    private String generAdData(AdvertInfo webinfo) {
        if (webinfo == null) {
            return "";
        }
        String msg = "";
        try {
            JSONObject base = new JSONObject();
            base.put("evtType", webinfo.getEvtType());
            if (!TextUtils.isEmpty(webinfo.getErrMsg())) {
                base.put("errMsg", webinfo.getErrMsg());
            }
            if (!TextUtils.isEmpty(webinfo.getErrCode())) {
                base.put("errCode", webinfo.getErrCode());
            }
            if (null != webinfo.getData()) {
                AdvertInfo.AdData data = webinfo.getData();
                JSONObject temp = new JSONObject();
                if (!TextUtils.isEmpty(data.getGameId())) {
                    temp.put("gameId", data.getGameId());
                }
                if (!TextUtils.isEmpty(data.getTmpAdId())) {
                    temp.put("tmpAdId", data.getTmpAdId());
                }
                if (!TextUtils.isEmpty(data.getAdUnitId())) {
                    temp.put("adUnitId", data.getAdUnitId());
                }
                // isEnded is always written, so whenever data is present the data object is
                // non-empty and is attached. For example, the clientAdShow sample yields evtType
                // clientAdShow, errCode 0, errMsg, and data holding tmpAdId 1 and isEnded false.
                temp.put("isEnded", data.isEnded());
                if (!TextUtils.isEmpty(data.getAdType())) {
                    temp.put("adType", data.getAdType());
                }
                if (temp.length() > 0) {
                    base.put("data", temp);
                }
            }
            msg = base.toString();
        } catch (Exception e) {
        }
        return msg;
    }

    /**
     * Builds fifteen samples: twelve non-ad events carried in WebMsgCommonInfo and three ad events
     * of type 1 carried in AdvertInfo. Each storage and location success/failure pair shares one
     * actionId (1, 2 or 3), with errCode 0 for success and -1 for failure.
     */
    private void initData() {
        TestModel first = new TestModel();
        first.setLabel("小游戏回到前台");
        WebMsgCommonInfo one = new WebMsgCommonInfo();
        one.setEvtType("onShow");
        first.setInfo(one);

        TestModel second = new TestModel();
        second.setLabel("小游戏回到后台");
        WebMsgCommonInfo two = new WebMsgCommonInfo();
        two.setEvtType("onHide");
        second.setInfo(two);

        TestModel fourth = new TestModel();
        fourth.setLabel("小游戏退出");
        WebMsgCommonInfo four = new WebMsgCommonInfo();
        four.setEvtType("onBeforeExit");
        fourth.setInfo(four);

        TestModel fifth = new TestModel();
        fifth.setLabel("网络状态变化");
        WebMsgCommonInfo five = new WebMsgCommonInfo();
        five.setEvtType("networkStatusChange");
        WebData data2 = new WebData();
        data2.setConnected(true);
        data2.setNetworkType("wifi|2g|3g|4g|unknown|none");
        five.setData(data2);
        fifth.setInfo(five);

        TestModel sixth = new TestModel();
        sixth.setLabel("横竖屏切换");
        WebMsgCommonInfo six = new WebMsgCommonInfo();
        six.setEvtType("deviceOrientationChange");
        WebData data3 = new WebData();
        data3.setDeviceOrientation("portrait|landscape|landscapeReverse");
        six.setData(data3);
        sixth.setInfo(six);

        TestModel seventh = new TestModel();
        seventh.setLabel("设备方向变化");
        WebMsgCommonInfo seven = new WebMsgCommonInfo();
        seven.setEvtType("deviceMotionChange");
        WebData data4 = new WebData();
        data4.setMotionAlpha("0");
        data4.setBeta("1");
        data4.setGamma("2");
        seven.setData(data4);
        seventh.setInfo(seven);

        TestModel eight = new TestModel();
        eight.setLabel("设置缓存成功");
        WebMsgCommonInfo msgeight = new WebMsgCommonInfo();
        msgeight.setEvtType("setStorageSuccess");
        msgeight.setActionId("1");
        msgeight.setErrCode("0");
        msgeight.setErrMsg("成功");
        eight.setInfo(msgeight);

        TestModel nine = new TestModel();
        nine.setLabel("设置缓存失败");
        WebMsgCommonInfo msgnine = new WebMsgCommonInfo();
        msgnine.setEvtType("setStorageError");
        msgnine.setActionId("1");
        msgnine.setErrCode("-1");
        msgnine.setErrMsg("错了");
        nine.setInfo(msgnine);


        TestModel ten = new TestModel();
        ten.setLabel("读取缓存成功");
        WebMsgCommonInfo msgten = new WebMsgCommonInfo();
        msgten.setEvtType("getStorageSuccess");
        msgten.setActionId("2");
        msgten.setErrCode("0");
        msgten.setErrMsg("成功");
        WebData data7 = new WebData();
        data7.setKey("缓存的key值");
        data7.setGameId("gameId");
        data7.setDataToGet("dataToGet");
        msgten.setData(data7);
        ten.setInfo(msgten);

        TestModel eleven = new TestModel();
        eleven.setLabel("读取缓存失败");
        WebMsgCommonInfo msgeleven = new WebMsgCommonInfo();
        msgeleven.setEvtType("getStorageError");
        msgeleven.setActionId("2");
        msgeleven.setErrCode("-1");
        msgeleven.setErrMsg("失败");
        eleven.setInfo(msgeleven);

        TestModel twelve = new TestModel();
        twelve.setLabel("获取位置成功");
        WebMsgCommonInfo msgtwelve = new WebMsgCommonInfo();
        msgtwelve.setEvtType("getLocationSuccess");
        msgtwelve.setActionId("3");
        msgtwelve.setErrCode("0");
        msgtwelve.setErrMsg("成功");
        WebData data8 = new WebData();
        data8.setLatitude("latitude");
        data8.setLongitude("longitude");
        data8.setSpeed("speed");
        data8.setAccuracy("accuracy");
        data8.setVerticalAccuracy("verticalAccuracy");
        data8.setHorizontalAccuracy("horizontalAccuracy");
        msgtwelve.setData(data8);
        twelve.setInfo(msgtwelve);

        TestModel thirteen = new TestModel();
        thirteen.setLabel("获取位置失败");
        WebMsgCommonInfo msgthirteen = new WebMsgCommonInfo();
        msgthirteen.setEvtType("getLocationError");
        msgthirteen.setActionId("3");
        msgthirteen.setErrCode("-1");
        msgthirteen.setErrMsg("失败");
        thirteen.setInfo(msgthirteen);

        TestModel fourteen = new TestModel();
        AdvertInfo advfourteen = new AdvertInfo();
        advfourteen.setErrCode("0");
        advfourteen.setErrMsg("成功");
        advfourteen.setEvtType("clientAdDestroy");
        AdvertInfo.AdData data9 = new AdvertInfo.AdData();
        data9.setEnded(false);
        data9.setTmpAdId("3");
        advfourteen.setData(data9);
        fourteen.setType(1);
        fourteen.setLabel("广告销毁");
        fourteen.setAdvertInfo(advfourteen);

        TestModel fifteen = new TestModel();
        AdvertInfo advfifteen = new AdvertInfo();
        advfifteen.setErrCode("0");
        advfifteen.setErrMsg("成功");
        advfifteen.setEvtType("clientAdClose");
        AdvertInfo.AdData data10 = new AdvertInfo.AdData();
        data10.setEnded(false);
        data10.setTmpAdId("2");
        advfifteen.setData(data10);
        fifteen.setType(1);
        fifteen.setLabel("广告关闭");
        fifteen.setAdvertInfo(advfifteen);

        TestModel sixteen = new TestModel();
        AdvertInfo advsixteen = new AdvertInfo();
        advsixteen.setErrCode("0");
        advsixteen.setErrMsg("成功");
        advsixteen.setEvtType("clientAdShow");
        AdvertInfo.AdData data11 = new AdvertInfo.AdData();
        data11.setEnded(false);
        data11.setTmpAdId("1");
        advsixteen.setData(data11);
        sixteen.setType(1);
        sixteen.setLabel("广告展示");
        sixteen.setAdvertInfo(advsixteen);

        // List order is the spinner order; the ad samples go in as show, close, destroy.
        dataList = new ArrayList<>();
        dataList.add(first);
        dataList.add(second);
        dataList.add(fourth);
        dataList.add(fifth);
        dataList.add(sixth);
        dataList.add(seventh);
        dataList.add(eight);
        dataList.add(nine);
        dataList.add(ten);
        dataList.add(eleven);
        dataList.add(twelve);
        dataList.add(thirteen);
        dataList.add(sixteen);
        dataList.add(fifteen);
        dataList.add(fourteen);
    }

}
