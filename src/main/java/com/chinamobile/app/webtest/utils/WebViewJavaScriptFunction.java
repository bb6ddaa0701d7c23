/*
 * Receiver interface with one method that takes a string tag.
 */
package com.chinamobile.app.webtest.utils;

/**
 * webview的js函数返回值的接收接口
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
