/*
 * Stand-in for the seat-map library's model (com.alipics.movie.seat.model): one seat of a hall as
 * the server's seat map gives it.
 */
package com.alipics.movie.seat.model;

public class SeatMo {
    public String seatId;
    /**
     * Shown name, e.g. 5排6座.
     */
    public String name;
    /**
     * Row and column of the seat in the hall, from 1, for drawing the map.
     */
    public int row;
    public int col;
}
