package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * The tickets of an order: as the server sends them in a privilege's ticketInfos, and as the
 * confirm screen fills them from the chosen show and the locked seats.
 */
public class TicketOrderMo implements Serializable {
    public String cinemaName;//影院名称
    public String filmName;//影片名称
    public String hallName;//影厅名称
    public String showDate;//放映时间，如 2024-03-15 19:30
    public String filmLanguage;//影片语言
    public String filmVersion;//放映版本
    public String seatNames;//座位名称
    public String ticketPrivilegePrice;//使用该优惠后的单张票价，单位分
}
