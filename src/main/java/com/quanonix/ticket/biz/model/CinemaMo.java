package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * A cinema as the server sends it, in the cinema list and in the per-date cinema lists.
 * Serializable because CinemaVo travels in intents and bundles.
 */
public class CinemaMo implements Serializable {
    public String cinemaLinkId;//影院编码
    public String cinemaName;//影院名称
    public String cityCode;//所在城市编码
    public String longitude;//经度
    public String latitude;//纬度
    public String address;//影院地址
    public String distance;//与当前位置的距离
    public String district;//所在行政区
    public String specialHallTags;//特色影厅标签，以"|"分隔，如 IMAX|4D
    public String phone;//影院电话
    public String activityTag;//活动标签
    public long beforeSoldTime;//开场前停售的时间
    public String cardRights;//会员卡权限，含 bind 可绑卡，含 create 可开卡
    public String identifyAuth;//开卡需填写的信息，含 mobile、name、idCard
    public String refundFlag;//是否可退票 Y/N
    public String goodsFlag;//是否卖卖品 Y/N
    public String cardFlag;//是否支持会员卡 Y/N
    public String favoriteFlag;//是否已收藏 Y/N
    public String filmVersion;//放映版本：2D、2dimax、3D、IMAX3D、4D、dubiting、JUMU
    public List<ScheduleMo> nearestSchedules;//最近的场次
}
