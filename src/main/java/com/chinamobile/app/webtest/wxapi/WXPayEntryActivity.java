/*
 * Handles WeChat SDK callbacks for payments. Both onCreate and onNewIntent hand the delivered
 * intent to the IWXAPI, which calls back onReq or onResp on this activity. For a pay response,
 * onResp turns the error code into a code and a message and shows the message as a toast. It then
 * passes both as a JSON string to ListenerManager's sendBroadCast and closes the activity.
 */
package com.chinamobile.app.webtest.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.chinamobile.app.webtest.R;
import com.chinamobile.app.webtest.utils.ListenerManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	// IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    
    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_pay);
		
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
	    api.handleIntent(getIntent(), this);
	    
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
        Log.d("123456", "onPayFinish, errCode = " + baseResp.errCode);//0正常 -1 错误 -2用户取消
        // Responses of other types are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String code = "";
            String msg = "";
            // An error code other than the three cases below leaves code and msg empty, giving
            // {"code":"","msg":""}, while ERR_OK gives {"code":"0","msg":"支付成功"}.
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK: code = "0";msg = "支付成功";showToast("支付成功");break;
                case BaseResp.ErrCode.ERR_COMM: code = "-1";msg = "支付失败";showToast("支付失败");break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: code = "-2";msg = "支付取消";showToast("支付取消");break;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("code", code);
                response.put("msg", msg);
                ListenerManager.getInstance().sendBroadCast(response.toString());//发送广播
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();//关闭当前页面
        }
    }
    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets later getIntent calls return it rather than the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
