package com.qihoo.webkit.extension;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 历史栈扩展类
 */

public abstract class WebBackForwardListExtension implements Cloneable, Serializable {
    /**
     * 历史栈扩展类构造函数
     */
    public WebBackForwardListExtension() {

    }

    // copy function
    @Override
    protected abstract WebBackForwardListExtension clone();

    /**
     * 根据参数扩展获取历史栈扩展数据
     */
    protected abstract Object getExtensionWithArgs(int extensionNo, Bundle args);

    /**
     * 通过索引下标获取扩展历史项
     *
     * @return WebHistoryItemExtension
     */
    public abstract WebHistoryItemExtension getItemAtIndex(int index);

    /**
     * 获取扩展历史项数量
     */
    public abstract int getSize();

    /**
     * 获取当前扩展历史项
     *
     * @return WebHistoryItemExtension
     */
    public abstract WebHistoryItemExtension getCurrentItem();

    /**
     * 获取当前扩展历史项索引下标
     */
    public abstract int getCurrentIndex();

    /**
     * 获取历史栈扩展数据
     */
    protected abstract Object getExtension(int extensionNo);

    /**
     * 设置历史栈扩展数据
     */
    protected abstract boolean setExtension(int extensionNo, Bundle args);
}
