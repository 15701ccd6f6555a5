// Stand-in for the UMPay quick-pay SDK's UmpPayInfoBean (package renamed to com.dallanex.quickpay; not served by Maven Central): the app only creates it empty.
package com.dallanex.quickpay;

public class UmpPayInfoBean {
}
