package com.quanonix.ticket.biz.model;

/**
 * What the discovery tab shows. No caller reads its fields yet.
 */
public class DiscoveryInfoMo {
}
