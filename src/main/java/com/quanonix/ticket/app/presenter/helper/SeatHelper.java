/*
 * Turns selected seats into a "|"-joined id string and a space-separated name string that wraps
 * every three names. It also sets seats with status 2 in a seat map back to status 1. A lover seat
 * and its partner from getLoverFlagSeatMo count as two entries in both strings. The single
 * instance is created lazily by a holder class and has no fields.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.alipics.movie.seat.model.FlagSeatMap;
import com.alipics.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.List;

/**
 * 选座相关的辅助方法（单例）。
 */
public class SeatHelper {

    private SeatHelper() {
    }

    /**
     * 单例持有类，利用类加载机制保证懒加载与线程安全。
     */
    private static class SeatHelperHolder {
        private static SeatHelper instance = new SeatHelper();
    }

    public static SeatHelper getInstance() {
        return SeatHelperHolder.instance;
    }

    /**
     * 根据选中的座位列表构建座位 ID 字符串，情侣座以 '|' 连接两个座位。
     * @param flagSeatMos 已选座位集合
     * @return seatIdString
     */
    public String buildSeatIdString(List<FlagSeatMo> flagSeatMos) {
        // Example: plain seat "s1" and lover seat "s2" paired with "s3" give "s1|s2|s3" once the
        // trailing "|" is cut. A null or empty list gives "".
        String seatIdString = "";
        if (flagSeatMos != null) {
            for (FlagSeatMo flagSeatMo : flagSeatMos) {
                if (flagSeatMo.getLoverFlagSeatMo() != null) {
                    // 情侣座需要展开两个座位 ID
                    seatIdString = seatIdString + flagSeatMo.seatMo.seatId + "|"
                            + flagSeatMo.getLoverFlagSeatMo().seatMo.seatId + "|";
                } else {
                    seatIdString = seatIdString + flagSeatMo.seatMo.seatId + "|";
                }
            }
            if (!CollectionUtils.getInstance().isEmpty(seatIdString)) {
                seatIdString = seatIdString.substring(0, seatIdString.length() - 1);
            }
        }
        return seatIdString;
    }

    /**
     * 构建座位名称字符串用于展示，每 3 个（情侣座算两个）换行，名称之间以空格分隔。
     * @param flagSeatMos 已选座位集合
     * @return seatNameString
     */
    public String buildSeatNameString(List<FlagSeatMo> flagSeatMos) {
        String seatNameString = "";
        if (flagSeatMos != null) {
            // The counter counts names on the current line; the fourth one adds a newline and
            // resets it to 1. Example: plain seats A, B, C, D give "A B C " then a newline and
            // "D", after the final space is cut. A lover pair can be split across two lines.
            int seatRowViewCount = 0;
            for (FlagSeatMo flagSeatMo : flagSeatMos) {
                seatRowViewCount++;
                if (seatRowViewCount > 3) {
                    seatNameString = seatNameString + "\n";
                    seatRowViewCount = 1;
                }
                if (flagSeatMo.getLoverFlagSeatMo() != null) {
                    seatNameString = seatNameString + flagSeatMo.seatMo.name + " ";
                    seatRowViewCount++;
                    if (seatRowViewCount > 3) {
                        seatNameString = seatNameString + "\n";
                        seatRowViewCount = 1;
                    }
                    seatNameString = seatNameString + flagSeatMo.getLoverFlagSeatMo().seatMo.name + " ";
                } else {
                    seatNameString = seatNameString + flagSeatMo.seatMo.name + " ";
                }
            }
            if (!CollectionUtils.getInstance().isEmpty(seatNameString)) {
                seatNameString = seatNameString.substring(0, seatNameString.length() - 1);
            }
        }
        return seatNameString;
    }

    /**
     * 将状态为 2 的座位置为 1；情侣座同步其关联座位。
     */
    public void resetLockedSeats(FlagSeatMap flagSeatMap) {
        // Only seats with status 2 change. The partner of a lover seat is set to 1 whatever its
        // own status, and flagSeatMap and its oneSeats must be non-null.
        for (int i = 0; i < flagSeatMap.oneSeats.size(); i++) {
            if (2 == flagSeatMap.oneSeats.get(i).status) {
                flagSeatMap.oneSeats.get(i).status = 1;
                if (flagSeatMap.oneSeats.get(i).isLover()) {
                    if (flagSeatMap.oneSeats.get(i).getLoverFlagSeatMo() != null) {
                        flagSeatMap.oneSeats.get(i).getLoverFlagSeatMo().status = 1;
                    }
                }
            }
        }
    }
}
