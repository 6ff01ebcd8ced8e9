// Stand-in for the uni-app container's (DCloud's) WeChat login and share callback: a plain Activity.
package io.dcloud.share.mm;

import android.app.Activity;

public abstract class AbsWXCallbackActivity extends Activity {
}
