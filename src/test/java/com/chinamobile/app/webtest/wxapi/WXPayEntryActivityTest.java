/*
 * Robolectric tests drive WXPayEntryActivity with intents built by the WeChat SDK's own send path,
 * then check what reaches the shared ListenerManager, which toast appears and whether the page
 * finishes. A list-backed listener is registered before each test and removed after it, because
 * the manager is a process-wide singleton and a listener left behind would keep collecting
 * broadcasts in later tests.
 */
package com.chinamobile.app.webtest.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.chinamobile.app.webtest.utils.IListener;
import com.chinamobile.app.webtest.utils.ListenerManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> received = new ArrayList<String>();
    /**
     * notifychangeUI(String) maps straight onto List.add, so every broadcast string is recorded in
     * arrival order.
     */
    private final IListener listener = received::add;

    @Before
    public void register() { ListenerManager.getInstance().registerListener(listener); }

    @After
    public void unregister() { ListenerManager.getInstance().unRegisterListener(listener); }

    /** Sends resp as WeChat does, through the SDK's own code, and returns the intent it starts. */
    private Intent fromWeChat(BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.launchMode = 0;
        // send returns true once it has started the activity, and Robolectric records that start
        // instead of running it, so the next started intent is the one WeChat would deliver.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private static ActivityController<WXPayEntryActivity> start(Intent intent) {
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void payResultIsToastedBroadcastAndClosesThePage() {
        // errCode 0 produces code "0" with message "支付成功": that exact JSON is broadcast, the same
        // text is toasted, and the page closes.
        assertTrue(start(fromWeChat(pay(0))).get().isFinishing());
        assertEquals(List.of("{\"code\":\"0\",\"msg\":\"支付成功\"}"), received);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPayCodeIsBroadcastEmptyWithoutToast() {
        // -3 has no message of its own, so code and message are both empty and no toast is shown,
        // yet the page still closes.
        assertTrue(start(fromWeChat(pay(-3))).get().isFinishing());
        assertEquals(List.of("{\"code\":\"\",\"msg\":\"\"}"), received);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherResponsesAndForeignIntentsAreNotBroadcast() {
        // A non-payment response leaves the page open. The later plain intent carries the same pay
        // fields as a success but is not sent through the SDK, so it is not broadcast either.
        assertFalse(start(fromWeChat(new SendMessageToWX.Resp())).get().isFinishing());
        Bundle bundle = new Bundle();
        pay(0).toBundle(bundle);
        start(new Intent(app, WXPayEntryActivity.class).putExtras(bundle));
        assertTrue(received.isEmpty());
    }

    @Test
    public void reusedPageHandlesTheNewestIntent() {
        ActivityController<WXPayEntryActivity> page = start(fromWeChat(new SendMessageToWX.Resp()));
        Intent newest = fromWeChat(pay(-2));
        // The page stays open after the first response, so the pay result arrives as a new intent.
        // assertSame shows the activity replaces its intent before handling it, and -2 maps to
        // "支付取消".
        page.newIntent(newest);
        assertSame(newest, page.get().getIntent());
        assertEquals(List.of("{\"code\":\"-2\",\"msg\":\"支付取消\"}"), received);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void unregisteredListenerGetsNothing() {
        // Unregistering early proves delivery depends on registration. The @After call then
        // removes a listener that is already gone, which leaves the list unchanged.
        unregister();
        start(fromWeChat(pay(-1)));
        assertTrue(received.isEmpty());
        // The toast does not depend on listeners, so a -1 still shows "支付失败".
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
