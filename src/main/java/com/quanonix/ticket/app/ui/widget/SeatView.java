/*
 * Builds the whole seat grid as plain views in setSeatMap. It sizes a grid from the largest row
 * and column numbers, places each seat by its 1-based position, and adds one horizontal line per
 * row: a number label followed by one cell per column. Each seat cell keeps its FlagSeatMo as the
 * view tag, which refresh and onClick read back, so colouring and clicks see the seat's current
 * status. Callers change statuses on the seat objects and then call refresh.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipics.movie.seat.model.FlagSeatMap;
import com.alipics.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.R;

/**
 * A plain seat map: one line per row (the row number, then the seats by column, gaps left empty),
 * each seat a square coloured by its status: taken, free or chosen. A tap on a seat that is not
 * taken goes to the listener.
 */
public class SeatView extends LinearLayout implements View.OnClickListener {

    public interface OnSeatClickListener {
        void onSeatClick(FlagSeatMo seat);
    }

    private OnSeatClickListener listener;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSeatClickListener(OnSeatClickListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the seats of the map anew.
     */
    public void setSeatMap(FlagSeatMap seatMap) {
        removeAllViews();
        int rows = 0;
        int cols = 0;
        // Row and column numbers are 1-based, and the largest of each gives the grid size; e.g.
        // seats up to row 8 and column 12 make an 8 by 12 grid.
        for (FlagSeatMo seat : seatMap.oneSeats) {
            rows = Math.max(rows, seat.seatMo.row);
            cols = Math.max(cols, seat.seatMo.col);
        }
        FlagSeatMo[][] grid = new FlagSeatMo[rows][cols];
        for (FlagSeatMo seat : seatMap.oneSeats) {
            // Shifts to 0-based indices; a position with no seat stays null and becomes a gap.
            grid[seat.seatMo.row - 1][seat.seatMo.col - 1] = seat;
        }
        // Sizes are in dp, converted to pixels, so cells keep the same physical size on any screen
        // density.
        int size = dp(26);
        int margin = dp(2);
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            TextView number = new TextView(getContext());
            number.setText(String.valueOf(row + 1));
            number.setGravity(Gravity.CENTER);
            // The row label sits at index 0 of each line, which is why refresh starts its inner
            // loop at 1.
            line.addView(number, new LayoutParams(size, size));
            for (int col = 0; col < cols; col++) {
                View cell = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                FlagSeatMo seat = grid[row][col];
                if (seat == null) {
                    // INVISIBLE keeps the gap's space so later seats stay in their columns; the
                    // gap gets no tag or listener.
                    cell.setVisibility(INVISIBLE);
                } else {
                    cell.setTag(seat);
                    cell.setContentDescription(seat.seatMo.name);
                    cell.setOnClickListener(this);
                }
                line.addView(cell, params);
            }
            addView(line);
        }
        refresh();
    }

    /**
     * Colours the seats again after their statuses changed.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout line = (LinearLayout) getChildAt(i);
            for (int j = 1; j < line.getChildCount(); j++) {
                View cell = line.getChildAt(j);
                FlagSeatMo seat = (FlagSeatMo) cell.getTag();
                if (seat != null) {
                    // Status 0 is drawn as taken and 2 as chosen; any other value counts as free.
                    int color = seat.status == 0 ? R.color.seat_taken : seat.status == 2 ? R.color.seat_chosen : R.color.seat_free;
                    cell.setBackgroundColor(getResources().getColor(color));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        FlagSeatMo seat = (FlagSeatMo) v.getTag();
        // Taps on taken seats (status 0) are dropped. Only cells with a seat tag get this
        // listener, so seat is not null here.
        if (listener != null && seat.status != 0) {
            listener.onSeatClick(seat);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates; e.g. 26 dp at density 2
        // gives 52 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
