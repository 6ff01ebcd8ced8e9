// Stand-in for the uni-app container's (DCloud's) WeChat pay callback: a plain Activity.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;

public abstract class AbsWXPayCallbackActivity extends Activity {
}
