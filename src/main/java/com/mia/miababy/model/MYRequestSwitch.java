/*
 * Server switches for two count requests, messages and cart. A switch reads as open only when its
 * value is exactly 1.
 */
package com.mia.miababy.model;

public class MYRequestSwitch extends MYData {
    private static final long serialVersionUID = -5808858805705995908L;
    /**0：关闭 1：开启*/
    public Integer msgCountStatus;//获取未消息数量接口的开关
    public Integer cartCountStatus;//获取cart产品个数接口的开关

    public boolean isMsgCountStatusOpen(){
        // Boxed values: a null value, or any value other than 1, counts as closed.
        return this.msgCountStatus != null &&  1 == msgCountStatus;
    }
    public boolean isCartCountRequestOpen(){
        return this.cartCountStatus != null &&  1 == cartCountStatus;
    }
}
