// Stand-in for the uni-app container's (DCloud's) web-app activity; the container is a host
// program, not rebuilt here. The container hands the back key to its web page, which this stand-in
// has not, so a back press leaves the activity open.
package io.dcloud;

import android.app.Activity;

public class WebAppActivity extends Activity {
    @Override
    public void onBackPressed() {
    }
}
