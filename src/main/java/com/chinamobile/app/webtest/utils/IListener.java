/*
 * Callback interface whose single method receives a string of information.
 */
package com.chinamobile.app.webtest.utils;

public interface IListener {
    /*回调接口*/
    void notifychangeUI(String info);

}
