package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A pay tool the server offers for an order.
 */
public class PayToolMo implements Serializable {
    public String payToolId;//支付工具编码
    public String payToolName;//名称
    public String payToolPlatformType;//支付平台，如 ALIPAY、WEIXIN、GIFTCARD、RIGHTSCARD
    public boolean canUse;//本单可用
}
