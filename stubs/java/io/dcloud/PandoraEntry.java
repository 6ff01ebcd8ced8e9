// Stand-in for the uni-app container's (DCloud's) entry activity; the container is a host program,
// not rebuilt here: a plain Activity.
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
