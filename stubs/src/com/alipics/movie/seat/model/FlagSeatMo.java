/*
 * Stand-in for the seat-map library's model (com.alipics.movie.seat.model): a seat with its state
 * on the seat map, and for a lover seat its partner. Plain data that Gson fills from the server's
 * seat map.
 */
package com.alipics.movie.seat.model;

public class FlagSeatMo {
    public SeatMo seatMo;
    /**
     * 0 = taken (sold or locked by another order), 1 = free, 2 = chosen (locked) by the user.
     */
    public int status;
    /**
     * Whether this is one half of a lover (double) seat.
     */
    public boolean lover;
    /**
     * The other half of a lover seat, or null.
     */
    public FlagSeatMo loverFlagSeatMo;

    public FlagSeatMo getLoverFlagSeatMo() {
        return loverFlagSeatMo;
    }

    public boolean isLover() {
        return lover;
    }
}
