// Stand-in for the uni-app container's (DCloud's) base of JS-callable modules: a plain class.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
}
