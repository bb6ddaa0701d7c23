/*
 * Keeps one lazily created, shared list of IListener objects: pages register and unregister
 * themselves, and sendBroadCast hands a string to every registered listener in the order they
 * registered.
 */
package com.chinamobile.app.webtest.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听管理：页面注册IListener，sendBroadCast把消息发给每一个
 */
public class ListenerManager {
    private static ListenerManager instance;
    private List<IListener> iListenerList = new ArrayList<IListener>();

    public static ListenerManager getInstance(){
        if(instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }
    private ListenerManager(){}

    /** 注册监听 */
    public void registerListener(IListener iListener){
        // Duplicates are kept, so a listener registered twice receives each broadcast twice.
        iListenerList.add(iListener);
    }
    /** 注销监听 */
    public void unRegisterListener(IListener iListener){
        iListenerList.remove(iListener);
    }
    /** 发送广播 */
    public void sendBroadCast(String info){
        // Listeners must not register or unregister from inside notifychangeUI, because changing
        // the ArrayList during this for-each makes the loop fail.
        for (IListener iListener : iListenerList) {
            iListener.notifychangeUI(info);
        }
    }
}
