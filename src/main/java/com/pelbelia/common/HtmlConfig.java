package com.pelbelia.common;

/**
 * H5 page addresses on the backend, opened through WebViewActivity.
 */
public class HtmlConfig {

    /**
     * The anchor voice-certification agreement.
     */
    public static String ESPORTS_VOICE = CommonAppConfig.HOST + "/h5/esports_voice";

    /**
     * Income and expenses detail.
     */
    public static String INCOME_AND_EXPENSES_DETAIL = CommonAppConfig.HOST + "/h5/income";
}
