/*
 * Adapts the TestModel sample list to a Spinner, showing each sample's label both in the closed
 * view and in the drop-down list.
 */
package com.qihoo.minigame.sdk.webview.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.qihoo.minigame.sdk.R;

import java.util.List;

public class TestAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<TestModel> data;
    private Context mContext;

    public TestAdapter(Context mContext, List<TestModel> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows.
        return null == data ? 0 : data.size();
    }

    @Override
    public TestModel getItem(int position) {
        return null == data ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The closed view reuses a recycled row when one is given. The label is always reset, to
        // an empty string when missing, so old text never stays.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.qh_sdk_test_item, null);
        }
        TextView textView = view.findViewById(R.id.qh_item_tv);
        Log.d("fw_test", "测试打印：" + position);
        TestModel data = getItem(position);
        if (null != data && !TextUtils.isEmpty(data.getLabel())) {
            textView.setText(data.getLabel());
        } else {
            textView.setText("");
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
        // Drop-down rows are inflated fresh on each call, so a missing label leaves the layout's
        // own text.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qh_sdk_test_item2, null);
        TextView textView = view.findViewById(R.id.qh_item_tv2);
        TestModel data = getItem(position);
        if (null != data && !TextUtils.isEmpty(data.getLabel())) {
            textView.setText(data.getLabel());
        }
        return view;
    }
}
