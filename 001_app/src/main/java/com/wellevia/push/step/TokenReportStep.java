/*
 * Decides whether the vendor token must be sent to the server. A token equal to the stored one and
 * no older than a day skips the upload. Otherwise the device id is fetched and DeviceIdHandler and
 * PlatformCallback send the token, which ends back in advanceToOpen to save it and go on to
 * PushOpenStep.
 */
package com.wellevia.push.step;

import android.content.Context;

import com.wellevia.push.client.SupportClientManager;
import com.wellevia.push.exception.PushException;
import com.wellevia.push.manager.CoreInfoManager;
import com.wellevia.push.utils.PushLog;

/**
 * 上报token到服务器
 */
class TokenReportStep extends PushStep {

    //厂商token
    String token;

    public TokenReportStep(String regId) {
        token = regId;
    }

    @Override
    public void execute(final Context context) {
        // token must be non-null, because the comparison below calls equals on it.
        PushLog.log("the token is " + token);
        // 上传token到自己的服务器
        // 当前token和数据库存储的token一致 并且 token没有过期 就不上传

        //查看是否与本地token一致
        if (token.equals(CoreInfoManager.getInstance().getToken(context.getApplicationContext()))) {
            // A stored time of 0 or less counts as fresh. Example: a token saved 25 hours ago
            // gives 90,000,000 ms, which is above 86,400,000, so it is uploaded again.
            long tokenTime = CoreInfoManager.getInstance().getTokenTime(context.getApplicationContext());
            long currentTimeMillis = System.currentTimeMillis();
            //是否过期，判断是否超过了一天
            if (tokenTime <= 0L || currentTimeMillis - tokenTime <= (24 * 60 * 60 * 1000)) {
                PushLog.log("push token is validate and same,no need to upload");
                advanceToOpen(context);
                return;
            }
            PushLog.log("push token is over one day, need to upload again");
        }

        //厂商通道
        try {
            // A missing support client throws PushException and fails the step with -1.
            int platformCode = SupportClientManager.getInstance().getSupportClient().getPlatformCode();
            CoreInfoManager.getInstance().getDeviceId(context, new DeviceIdHandler(this, context, platformCode));
        } catch (PushException e) {
            e.printStackTrace();
            fail(-1, e.getMessage());
        }
    }

    /**
     * Static entry used by PlatformCallback to reach the private advanceToOpen.
     */
    public static void reportToServer(TokenReportStep self, Context context) {
        self.advanceToOpen(context);
    }

    private void advanceToOpen(Context context) {
        //存储当前token到本地
        CoreInfoManager.getInstance().setToken(context, token);
        this.next = new PushOpenStep();
        execNext(context);
    }

}
