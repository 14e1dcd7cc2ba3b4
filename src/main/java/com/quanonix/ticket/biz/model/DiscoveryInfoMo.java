package com.quanonix.ticket.biz.model;

/**
 * What the discovery tab shows, as the server sends it; the app reads none of its fields.
 */
public class DiscoveryInfoMo {
}
