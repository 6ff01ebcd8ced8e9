/*
 * Runs one token request at a time against a timeout: a(...) installs a fresh handler, starts a
 * one-thread scheduled timer, then sends the request through com.mobile.auth.aa.b with a key from
 * com.mobile.auth.y.a.a(). The reply callback and the timer task both lock this instance and act
 * only while responseHandler is still the handler they captured. Whichever runs first delivers
 * once, stops the timer and clears the handler. Throwables go to com.mobile.auth.gatewayauth.a.a
 * rather than escaping.
 */
package com.mobile.auth.z;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.ab.c;
import com.mobile.auth.ab.d;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class a {

    /**
     * The current request's handler, compared by reference in both callbacks; it is null once a
     * result has been delivered.
     */
    private b responseHandler;

    private ScheduledExecutorService timeoutExecutor;

    /**
     * Key of the latest request, which its reply reads again; a stale reply returns before reading
     * it.
     */
    private String sessionKey;

    public a() {
    }

    /**
     * shutdownNow cancels the queued timeout task; ordinary exceptions here are ignored.
     */
    private void stopTimer() {

        try {

            if (timeoutExecutor != null) {

                timeoutExecutor.shutdownNow();

                timeoutExecutor = null;
            }

        } catch (Exception e) {}
        catch (Throwable e) {

            try {

                com.mobile.auth.gatewayauth.a.a(e);

            } catch (Throwable e1) {

                com.mobile.auth.gatewayauth.a.a(e1);
            }
        }
    }

    private void requestToken(final Context context, final int type) {

        try {

            c.a(context, "1002", "");

            sessionKey = com.mobile.auth.y.a.a();

            final b handler = responseHandler;

            com.mobile.auth.aa.b.a().a(context, type, sessionKey, new com.mobile.auth.aa.c() {

                @Override
                public void a(int resultCode, String responseContent) {

                    try {

                        synchronized (a.this) {

                            // The timeout has already answered, or a newer request has replaced this
                            // one, so this late reply is ignored.
                            if (responseHandler != handler) {

                                return;
                            }

                            // Cancels the timeout first so the timer cannot also report.
                            stopTimer();

                            // Only resultCode 1 parses the body; other codes pass responseContent,
                            // or a fixed text when it is empty, to the handler's one-argument a.
                            if (resultCode == 1) {

                                try {

                                    JSONObject bodyObj = new JSONObject(responseContent);

                                    String code = bodyObj.optString("code");

                                    String msg = bodyObj.optString("msg");

                                    String data = bodyObj.optString("data");

                                    // On code "0", data goes with this request's sessionKey to
                                    // com.mobile.auth.y.a.b, is URL-decoded as UTF-8 and parsed,
                                    // and its accessCode goes to c.a; other codes pass msg and the
                                    // raw data to the handler's b.
                                    if ("0".equals(code)) {

                                        String decryptData = com.mobile.auth.y.a.b(data, sessionKey);

                                        decryptData = URLDecoder.decode(decryptData, "UTF-8");

                                        JSONObject jsonObject = new JSONObject(decryptData);

                                        String accessCode = jsonObject.optString("accessCode");

                                        c.a(context, "1003", accessCode);

                                        responseHandler.a(msg, decryptData);

                                    } else {

                                        c.a(context, "1004", "");

                                        responseHandler.b(msg, data);
                                    }

                                } catch (Exception e) {

                                    // A malformed body or a failing decode lands here and reports
                                    // the raw content.
                                    responseHandler.a("PC数据解析异常(" + responseContent + ")");
                                }

                            } else {

                                String msg;

                                if (TextUtils.isEmpty(responseContent)) {

                                    msg = "网络请求失败";

                                } else {

                                    msg = responseContent;
                                }

                                responseHandler.a(msg);
                            }

                            // Clearing the handler makes a still-queued timer task find no match.
                            responseHandler = null;
                        }

                    } catch (Throwable e) {

                        try {

                            com.mobile.auth.gatewayauth.a.a(e);

                        } catch (Throwable e1) {

                            com.mobile.auth.gatewayauth.a.a(e1);
                        }
                    }
                }
            });

        } catch (Throwable e) {

            try {

                com.mobile.auth.gatewayauth.a.a(e);

            } catch (Throwable e1) {

                com.mobile.auth.gatewayauth.a.a(e1);
            }
        }
    }

    /**
     * Replaces any pending handler; the replaced request's reply and timer then deliver nothing.
     * timeout is in milliseconds.
     */
    public synchronized void a(final Context context, int timeout, int type, com.mobile.auth.x.a listener) {

        try {

            // Set first, so replies and timeouts of earlier calls stop matching.
            final b handler = responseHandler = new b();

            responseHandler.a(listener);

            try {

                stopTimer();

                timeoutExecutor = Executors.newScheduledThreadPool(1);

                // For example, timeout 3000 fires after 3 s. The task needs the lock this method
                // holds until requestToken returns, so even a zero delay can report only after the
                // request is sent.
                timeoutExecutor.schedule(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            synchronized (a.this) {

                                if (responseHandler == handler) {

                                    c.a(context, "1005", "");

                                    responseHandler.a("请求超时");

                                    responseHandler = null;

                                    stopTimer();
                                }
                            }

                        } catch (Throwable e) {

                            try {

                                com.mobile.auth.gatewayauth.a.a(e);

                            } catch (Throwable e1) {

                                com.mobile.auth.gatewayauth.a.a(e1);
                            }
                        }
                    }
                }, timeout, TimeUnit.MILLISECONDS);

                requestToken(context, type);

            } catch (Exception e) {

                // A failure while setting up the timer skips requestToken, and only its message is
                // passed to d.b.
                d.b(e.getMessage());
            }

        } catch (Throwable e) {

            try {

                com.mobile.auth.gatewayauth.a.a(e);

            } catch (Throwable e1) {

                com.mobile.auth.gatewayauth.a.a(e1);
            }
        }
    }
}
