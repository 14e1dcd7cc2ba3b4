/*
 * Stand-in for the seat-map library's model (com.alipics.movie.seat.model): the seats of one hall
 * for one show. Plain data that Gson fills from the server's seat map.
 */
package com.alipics.movie.seat.model;

import java.util.List;

public class FlagSeatMap {
    /**
     * Every seat of the map.
     */
    public List<FlagSeatMo> oneSeats;
}
